/*
 * Lists the Freccia record states: awaiting authorisation, draft, not authorised, sent and
 * revoked, each with an underscore-separated string value.
 */
package it.torralin.hb3.domain.models.bollettinofreccia

enum class CDStatoFreccia(val value: String) {
    /**
     * DA AUTORIZZARE
     */
    dAAUTORIZZARE("DA_AUTORIZZARE"),
    /**
     * BOZZA
     */
    bOZZA("BOZZA"),
    /**
     * N.A.
     */
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    /**
     * INVIATO
     */
    iNVIATO("INVIATO"),
    /**
     * REVOCATO
     */
    rEVOCATO("REVOCATO");

    companion object
}
