/*
 * Lists the kinds of payment draft that can be autosaved. Every entry's value is spelled exactly
 * as its constant name, so valueOf on a stored value returns the matching entry.
 */
package it.torralin.hb3.domain.models.autosave

enum class TipologiaDraftAutosave(val value: String) {
    BONIFICO_SEPA("BONIFICO_SEPA"),

    BONIFICO_AG_FISCALE("BONIFICO_AG_FISCALE"),

    GIROCONTO("GIROCONTO"),

    BONIFICO_RIPETITVO("BONIFICO_RIPETITVO"),

    RICARICA_CELLULARE("RICARICA_CELLULARE"),

    RICARICA_CARTA_CONTO("RICARICA_CARTA_CONTO"),

    MAV("MAV"),

    RAV("RAV"),

    BOLLETTINO_PREMARCATO("BOLLETTINO_PREMARCATO"),

    BOLLETTINO_BIANCO("BOLLETTINO_BIANCO"),

    CBILL("CBILL"),

    BOLLO_ACI("BOLLO_ACI"),

    SDD("SDD"),

    BONIFICO_ESTERO("BONIFICO_ESTERO"),

    BOLLETTINO_FRECCIA("BOLLETTINO_FRECCIA"),

    F24("F24"),

    BONIFICO_BIR("BONIFICO_BIR"),

    CYTENIX("CYTENIX"),
}
