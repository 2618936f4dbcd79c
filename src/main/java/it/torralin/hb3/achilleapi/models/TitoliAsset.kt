/*
 * Holds a nullable controvaloreTotaleEuro number and a nullable list of TitoliAssetDettaglio
 * entries, both null when absent from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitoliAsset(
    @Json(name = "controvaloreTotaleEuro")
    val controvaloreTotaleEuro: Double? = null,
    @Json(name = "assetDettaglios")
    val assetDettaglios: List<TitoliAssetDettaglio>? = null
)
