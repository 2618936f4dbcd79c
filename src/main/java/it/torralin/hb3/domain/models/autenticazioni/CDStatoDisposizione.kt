/*
 * Lists the states a disposition can be in, each carrying a string equal to its constant name.
 */
package it.torralin.hb3.domain.models.autenticazioni

/**
 * Status definitions for client bankings to understand the internal state
 * of their transactions.
 */
enum class CDStatoDisposizione(val value: String) {
    DA_AUTORIZZARE("DA_AUTORIZZARE"),
    BOZZA("BOZZA"),
    NON_AUTORIZZATO("NON_AUTORIZZATO"),
    IN_CORSO("IN_CORSO"),
    INVIATO("INVIATO"),
    ESITO_INCERTO("ESITO_INCERTO"),
    REVOCATO("REVOCATO"),
    EMESSO("EMESSO"),
    SOSPESO("SOSPESO"),
    SCARTATO("SCARTATO");

    companion object {
        /**
         * Scans with a case-sensitive match and returns null instead of throwing: "BOZZA" gives
         * BOZZA, "bozza" gives null.
         */
        fun fromValue(state: String): CDStatoDisposizione? {
            for (type in enumValues<CDStatoDisposizione>()) {
                if (type.value.equals(state)) {
                    return type
                }
            }
            return null
        }
    }
}
