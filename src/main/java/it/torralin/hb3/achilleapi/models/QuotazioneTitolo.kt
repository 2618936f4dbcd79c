package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * 	Quotazione titolo
 * */

@JsonClass(generateAdapter =  true)
data class QuotazioneTitolo(
    @Json(name = "mercato")
    val mercato: String? = null,

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "desc")
    val desc: String? = null,

    @Json(name = "data")
    val data: OffsetDateTime? = null,

    @Json(name = "valoreMax")
    val valoreMax: Double? = null,

    @Json(name = "valoreMin")
    val valoreMin: Double? = null,

    @Json(name = "trend")
    val trend: Int? = null,

    @Json(name = "varPerc")
    val varPerc: Double? = null,

    @Json(name = "ultimoPrezzo")
    val ultimoPrezzo: Double? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "miglioreLettera")
    val miglioreLettera: Double? = null,

    @Json(name = "miglioreDenaro")
    val miglioreDenaro: Double? = null,

    @Json(name = "prezzoRiferim")
    val prezzoRiferim: Double? = null,

    @Json(name = "valuta")
    val valuta: String? = null
)
