/*
 * Lists payment kinds, each paired with a string value, and offers lookups from that string back
 * to a constant; count is computed once from values() and equals 26 here.
 */
package it.torralin.hb3.domain.models.payments.request

enum class PaymentType(val value: String) {

    BONIFICO_ORDINARIO("bonificoOrdinario"),
    BONIFICO_FISCALE("bonificoFiscale"),
    BONIFICO_GIROCONTO("bonificoGiroconto"),
    BONIFICO_MY_BANK("bonificoMyBank"),
    BONIFICO_ESTERO("talbeLor"),
    BONIFICO_BIR("bonificoBir"),

    BOLLETTINO_POSTALE("bollettinoPostale"),
    RICARICHE_CELLULARE("ricaricheCellulare"),
    MAV("mav"),
    RAV("rav"),

    SEMPLIFICATO("semplificato"),
    STANDARD("standard"),
    IDENTIFICATIVI("identificativi"),
    ACCISE("accise"),
    FRECCIA("freccia"),
    BOLLO_ACI("bolloAci"),

    CARTA_RICARICABILE("cartaRicaricabile"),

    CBILL("cbill"),

    F24NONHB("f24nonhb"),

    BODOMICILIATO("bodomiciliato"),
    POSTEPAY("postepay"),
    CCARD("ccard"),
    CYTENIX("cytenix"),
    CARTA_CONTO("cartaconto"),
    BONIFICO_DEPOSITO("bonificoDeposito"),
    BONIFICO_INFO_CC("bonificoInfoCC");

    companion object {
        val count = values().size

        /**
         * Scans the constants in declaration order and returns the first whose value matches
         * exactly and case-sensitively; an unknown string gives null, where valueOf would throw.
         */
        fun findByValue(value: String): PaymentType? = PaymentType.values().find { it.value == value }

        /**
         * Gives the same result as findByValue, since it only delegates to it.
         */
        fun fromValue(value: String): PaymentType? = findByValue(value)
    }
}
