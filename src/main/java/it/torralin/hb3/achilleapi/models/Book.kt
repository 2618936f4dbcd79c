/*
 * Holds one quote record for an instrument, read from and written to JSON through Moshi. Each
 * property is bound by @Json to a key of the same name. With generateAdapter set, Moshi pairs the
 * class with BookJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property is nullable and defaults to null, so any key may be absent from the JSON. The
 * adapter then builds the object through Kotlin's defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class Book(
    @Json(name = "codiceMercato")
    val codiceMercato: String? = null,

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "varPerc")
    val varPerc: Double? = null,

    @Json(name = "ultimoPrezzo")
    val ultimoPrezzo: Double? = null,

    @Json(name = "oraUltimoPrezzo")
    val oraUltimoPrezzo: OffsetDateTime? = null,

    @Json(name = "volTrade")
    val volTrade: Int? = null,

    @Json(name = "numDenari")
    val numDenari: List<Int>? = null,

    @Json(name = "denari")
    val denari: List<Double>? = null,

    @Json(name = "volumeDenari")
    val volumeDenari: List<Int>? = null,

    @Json(name = "numLettere")
    val numLettere: List<Int>? = null,

    @Json(name = "lettere")
    val lettere: List<Double>? = null,

    @Json(name = "volumeLettere")
    val volumeLettere: List<Int>? = null,
)
