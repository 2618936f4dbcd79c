package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both properties default to null, so either key may be missing.
 */
@s(generateAdapter = true)
data class PosizioneTitoliRispostaRest(
    @q(name = "controvaloreTotaleEuro")
    val controvaloreTotaleEuro: Double? = null,
    @q(name = "saldiDossierList")
    val saldiDossierList: List<SaldiDossierRest?>? = null
)
