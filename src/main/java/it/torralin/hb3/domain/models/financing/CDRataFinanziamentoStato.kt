/*
 * Lists financing installment states, and each constant's public value equals its name.
 */
package it.torralin.hb3.domain.models.financing

enum class CDRataFinanziamentoStato(val value: String) {
    PAGATA("PAGATA"),

    MORA("MORA"),

    RESIDUA("RESIDUA"),

    ANT("ANT"),

    AVV("AVV"),
}
