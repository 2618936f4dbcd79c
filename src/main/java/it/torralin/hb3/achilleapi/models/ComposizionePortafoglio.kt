package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entità che descrive l'elenco delle singole posizioni a portafoglio
 */

@JsonClass(generateAdapter = true)
data class ComposizionePortafoglio (

    @Json(name = "controvaloreTotaleEuro")
    val controvaloreTotaleEuro: kotlin.Double? = null,

    @Json(name = "titoliAsset")
    val titoliAsset: kotlin.collections.List<ComposizionePortafoglioAsset>? = null

)
