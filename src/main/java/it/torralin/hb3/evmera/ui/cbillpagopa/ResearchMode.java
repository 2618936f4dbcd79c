/*
 * Defines three constants, BILLER, CODICE_ENTE and CODICE_FISCALE, with no fields or methods.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa;

public enum ResearchMode {
    BILLER , CODICE_ENTE , CODICE_FISCALE;
}
