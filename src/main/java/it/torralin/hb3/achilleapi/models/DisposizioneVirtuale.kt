/*
 * Models a virtual disposition as a Moshi data class whose eight properties are all nullable and
 * default to null, so JSON missing any key still builds an instance. The @JsonClass flag makes
 * Moshi use the generated DisposizioneVirtualeJsonAdapter, which reads and writes these
 * properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Disposizione virtuale con il relativo stato.
 */

@JsonClass(generateAdapter = true)
data class DisposizioneVirtuale (
    @Json(name = "id")
    val id: DisposizioneVirtualeChiave? = null,
    @Json(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "customData")
    val customData: String? = null,
    @Json(name = "codiceVerifica")
    val codiceVerifica: String? = null,
    @Json(name = "codiceConfermaRecapiti")
    val codiceConfermaRecapiti: String? = null,
    @Json(name = "dataInserimento")
    val dataInserimento: java.time.OffsetDateTime? = null,
    @Json(name = "codiceIstituto")
    val codiceIstituto: Int? = null,
    @Json(name = "codiceUtente")
    val codiceUtente: String? = null
) {
    /**
     * Values: nONAUTORIZZATO,iNCORSO,iNVIATO,eSITOINCERTO,rEVOCATO
     */

    enum class StatoDisposizione(private val value: kotlin.String) {
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO");
    }
}
