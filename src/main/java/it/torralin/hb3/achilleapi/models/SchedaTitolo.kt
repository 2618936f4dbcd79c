/*
 * Data model for a JSON object with twelve optional properties, each bound by @Json to a key of
 * the same name and defaulting to null, so a key missing from the input leaves its property null.
 * Generated Moshi code builds and writes it through SchedaTitoloJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Numbers are boxed Double and Long so an absent or JSON-null value stays null instead of becoming
 * zero; composizione may itself be null and may also hold null elements.
 */
@JsonClass(generateAdapter = true)
data class SchedaTitolo(

    @Json(name = "mercato")
    val mercato: String? = null,

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "desc")
    val desc: String? = null,

    @Json(name = "tipologia")
    val tipologia: String? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "codiceAudiotel")
    val codiceAudiotel: String? = null,

    @Json(name = "settoreMerce")
    val settoreMerce: String? = null,

    @Json(name = "societaEmittente")
    val societaEmittente: String? = null,

    @Json(name = "valoreNominale")
    val valoreNominale: Double? = null,

    @Json(name = "quantitaMin")
    val quantitaMin: Long? = null,

    @Json(name = "numTitoliQuotati")
    val numTitoliQuotati: Long? = null,

    @Json(name = "composizione")
    val composizione: List<SchedaStrumentoItem?>? = null
)
