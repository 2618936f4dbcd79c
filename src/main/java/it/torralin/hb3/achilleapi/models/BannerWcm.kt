/*
 * Carries twelve JSON values: eight strings, two booleans, a Long and an Int. Each is nullable and
 * defaults to null, so a missing key leaves null. The @Json names match the property names, and
 * JsonClass marks the class for a generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerWcm(

    @Json(name = "urlLink")
    val urlLink: String? = null,

    @Json(name = "immagine")
    val immagine: String? = null,

    @Json(name = "titolo")
    val titolo: String? = null,

    @Json(name = "testo")
    val testo: String? = null,

    @Json(name = "tipo")
    val tipo: String? = null,

    @Json(name = "nonTrovato")
    val nonTrovato: Boolean? = null,

    @Json(name = "codiceServizio")
    val codiceServizio: String? = null,

    @Json(name = "allegatoId")
    val allegatoId: Long? = null,

    @Json(name = "messaggioId")
    val messaggioId: Int? = null,

    @Json(name = "visualizzaTitolo")
    val visualizzaTitolo: Boolean? = null,

    @Json(name = "idTemplate")
    val idTemplate: String? = null,

    @Json(name = "lingua")
    val lingua: String? = null
)
