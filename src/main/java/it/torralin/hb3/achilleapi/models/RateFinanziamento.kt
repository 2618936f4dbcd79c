/*
 * Holds one JSON object with 14 properties: a list of RataFinanziamento entries, two Int values
 * and eleven Double values. Each property maps to the JSON key named in its @Json annotation.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use RateFinanziamentoJsonAdapter for this class. Every
 * property is nullable and defaults to null, so a payload missing any key still constructs, and
 * that property is left null.
 */
@JsonClass(generateAdapter = true)
data class RateFinanziamento(
    @Json(name = "rate") val rate: List<RataFinanziamento>? = null,
    @Json(name = "numeroRateMora") val numeroRateMora: Int? = null,
    @Json(name = "numeroRateResidue") val numeroRateResidue: Int? = null,
    @Json(name = "totaleEuro") val totaleEuro: Double? = null,
    @Json(name = "totaleInteressi") val totaleInteressi: Double? = null,
    @Json(name = "totaleOneri") val totaleOneri: Double? = null,
    @Json(name = "totaleCapitale") val totaleCapitale: Double? = null,
    @Json(name = "capitaleResiduo") val capitaleResiduo: Double? = null,
    @Json(name = "interessiResidui") val interessiResidui: Double? = null,
    @Json(name = "oneriResidui") val oneriResidui: Double? = null,
    @Json(name = "importoComplessivoResiduo") val importoComplessivoResiduo: Double? = null,
    @Json(name = "importoTotaleMora") val importoTotaleMora: Double? = null,
    @Json(name = "importoMora") val importoMora: Double? = null,
    @Json(name = "importoRestituito") val importoRestituito: Double? = null,
)
