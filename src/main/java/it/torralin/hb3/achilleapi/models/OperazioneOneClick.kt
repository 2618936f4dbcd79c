/*
 * Holds one one-click operation whose members are all nullable and default to null, so any subset
 * of keys may be missing from the JSON. The @JsonClass marker pairs it with
 * OperazioneOneClickJsonAdapter, which fills it through a reflected constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperazioneOneClick(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "codiceFunzione") val codiceFunzione: String? = null,
    @Json(name = "payload") val payload: String? = null,
    @Json(name = "idContatto") val idContatto: Int? = null,
    @Json(name = "idMenu") val idMenu: String? = null,
    @Json(name = "info") val info: Informazioni? = null,
    @Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "alias") val alias: String? = null,
) {
    enum class StatoDisposizione(private val value: String) {
        @Json(name = "NON_AUTORIZZATO")        nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO")        iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO")        iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO")        eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO")        rEVOCATO("REVOCATO"),
    }
}
