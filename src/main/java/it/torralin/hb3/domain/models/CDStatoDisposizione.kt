/*
 * Lists disposition states, each paired with its upper-case, underscored code string.
 */
package it.torralin.hb3.domain.models

enum class CDStatoDisposizione(private var value: String) {
    nONAUTORIZZATO("NON_AUTORIZZATO"),
    iNCORSO("IN_CORSO"),
    iNVIATO("INVIATO"),
    eSITOINCERTO("ESITO_INCERTO"),
    rEVOCATO("REVOCATO");
}
