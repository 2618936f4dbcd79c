/*
 * Enumerates the quick-action types as bare constants with no fields or behaviour; their ordinals
 * follow the declaration order below.
 */
package it.torralin.hb3.evmera.ui.azionirapide;

public enum TipologiaAzioneRapida {
    BONIFICO_SEPA,
    BONIFICO_DEPOSITO,
    BONIFICO_BIR,
    BONIFICO_AG_FISCALE,
    BONIFICO_ESTERO,
    BOLLETTINO_BIANCO,
    BOLLETTINO_PREMARCATO,
    BOLLETTINO_FRECCIA,
    CBILL,
    GIROCONTO,
    MAV,
    RAV,
    RICARICA_CELLULARE,
    RICARICA_CARTA_CONTO,
    F_24,
    CYTENIX,
    CARTA_RICARICABILE
}
