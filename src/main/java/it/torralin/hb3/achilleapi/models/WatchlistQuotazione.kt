/*
 * Holds one quote entry of a watchlist as seventeen nullable properties, with each JSON key equal
 * to its property name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi uses the generated adapter named WatchlistQuotazioneJsonAdapter for this class. Each
 * property defaults to null, so any key may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class WatchlistQuotazione(

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "codiceMercato")
    val codiceMercato: String? = null,

    @Json(name = "desc")
    val desc: String? = null,

    @Json(name = "trend")
    val trend: Int? = null,

    @Json(name = "varPerc")
    val varPerc: Double? = null,

    @Json(name = "valoreMax")
    val valoreMax: Double? = null,

    @Json(name = "valoreMin")
    val valoreMin: Double? = null,

    @Json(name = "apertura")
    val apertura: Double? = null,

    @Json(name = "chiusura")
    val chiusura: Double? = null,

    @Json(name = "ultimoPrezzo")
    val ultimoPrezzo: Double? = null,

    @Json(name = "oraUltimoPrezzo")
    val oraUltimoPrezzo: OffsetDateTime? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "miglioreDenaro")
    val miglioreDenaro: Double? = null,

    @Json(name = "miglioreLettera")
    val miglioreLettera: Double? = null,

    @Json(name = "prezzoRiferim")
    val prezzoRiferim: Double? = null,

    @Json(name = "fixing")
    val fixing: Double? = null,

    @Json(name = "fixingDate")
    val fixingDate: OffsetDateTime? = null
)
