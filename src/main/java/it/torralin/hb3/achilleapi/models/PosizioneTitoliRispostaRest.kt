/*
 * Holds an optional total value in euros and an optional list of per-dossier balances, both null
 * when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneTitoliRispostaRest(
    @Json(name = "controvaloreTotaleEuro")
    val controvaloreTotaleEuro: Double? = null,
    @Json(name = "saldiDossierList")
    val saldiDossierList: List<SaldiDossierRest?>? = null
)
