/*
 * Holds one detailed quote as Moshi decodes it: plain numbers, a nested QuotazioneTitolo, and
 * three lists each for the denari and lettere sides. Every property is nullable and defaults to
 * null, so any key missing from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * QuotazioneDettaglioTitoloJsonAdapter builds this class through its synthetic default-arguments
 * constructor, so the order and types of these parameters must match that adapter's reflective
 * lookup.
 */
@JsonClass(generateAdapter = true)
data class QuotazioneDettaglioTitolo(
    @Json(name = "valoreMax52Sett")
    val valoreMax52Sett: Double? = null,
    @Json(name = "valoreMin52Sett")
    val valoreMin52Sett: Double? = null,
    @Json(name = "quotazione")
    val quotazione: QuotazioneTitolo? = null,
    @Json(name = "volumeMiglioreDenaro")
    val volumeMiglioreDenaro: Int? = null,
    @Json(name = "volumeMiglioreLettera")
    val volumeMiglioreLettera: Int? = null,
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
    @Json(name = "apertura")
    val apertura: Double? = null,
    @Json(name = "chiusura")
    val chiusura: Double? = null,
    @Json(name = "varAssoluta")
    val varAssoluta: Double? = null
)
