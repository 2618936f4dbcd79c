/*
 * Lists the states a Freccia disposition can be in; each value puts underscores where the constant
 * name runs words together.
 */
package it.torralin.hb3.domain.models.bollettinofreccia

enum class CDFrecciaStatoDisposizione(val value: String) {
    /**
     * N.A.
     */
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    /**
     * IN CORSO
     */
    iNCORSO("IN_CORSO"),
    /**
     * INVIATO
     */
    iNVIATO("INVIATO"),
    /**
     * ESITO INCERTO
     */
    eSITOINCERTO("ESITO_INCERTO"),
    /**
     * REVOCATO
     */
    rEVOCATO("REVOCATO");

    companion object
}
