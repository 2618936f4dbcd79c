/*
 * Describes one fund entry as it appears in JSON: a numeric id, a share value, several text codes
 * and document URLs, and a nested list of SgrIsin entries. Every property is nullable and defaults
 * to null, so a missing key leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the adapter class named after this type, which
 * MilanoBelvarixFondiJsonAdapter matches.
 */
@JsonClass(generateAdapter = true)
data class MilanoBelvarixFondi(
    @Json(name = "idFondo") val idFondo: Long? = null,
    @Json(name = "codiceFondo") val codiceFondo: String? = null,
    @Json(name = "divisaFondo") val divisaFondo: String? = null,
    @Json(name = "emittenteFondo") val emittenteFondo: String? = null,
    @Json(name = "descrizioneFondo") val descrizioneFondo: String? = null,
    @Json(name = "isinFondo") val isinFondo: String? = null,
    @Json(name = "valoreQuota") val valoreQuota: Double? = null,
    @Json(name = "tipoPagamento") val tipoPagamento: String? = null,
    @Json(name = "urlDocumentiInformativi") val urlDocumentiInformativi: String? = null,
    @Json(name = "urlInformativaCosti") val urlInformativaCosti: String? = null,
    @Json(name = "urlKid") val urlKid: String? = null,
    @Json(name = "urlSchedaFondo") val urlSchedaFondo: String? = null,
    @Json(name = "codiceSocieta") val codiceSocieta: String? = null,
    @Json(name = "sgrIsin") val sgrIsin: List<SgrIsin>? = null
)
