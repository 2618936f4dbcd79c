package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable with a null default, so a missing key and a key sent as null give the
 * same value. Parameter order must match the adapter's reflective constructor lookup.
 */
@s(generateAdapter = true)
data class RateFinanziamento(
    @q(name = "rate") val rate: List<RataFinanziamento>? = null,
    @q(name = "numeroRateMora") val numeroRateMora: Int? = null,
    @q(name = "numeroRateResidue") val numeroRateResidue: Int? = null,
    @q(name = "totaleEuro") val totaleEuro: Double? = null,
    @q(name = "totaleInteressi") val totaleInteressi: Double? = null,
    @q(name = "totaleOneri") val totaleOneri: Double? = null,
    @q(name = "totaleCapitale") val totaleCapitale: Double? = null,
    @q(name = "capitaleResiduo") val capitaleResiduo: Double? = null,
    @q(name = "interessiResidui") val interessiResidui: Double? = null,
    @q(name = "oneriResidui") val oneriResidui: Double? = null,
    @q(name = "importoComplessivoResiduo") val importoComplessivoResiduo: Double? = null,
    @q(name = "importoTotaleMora") val importoTotaleMora: Double? = null,
    @q(name = "importoMora") val importoMora: Double? = null,
    @q(name = "importoRestituito") val importoRestituito: Double? = null,
)
