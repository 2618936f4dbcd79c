/*
 * Models a JSON object with two optional lists, asset and titoli, each null when its key is
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RisparmioAmministratoFondi (
    @Json(name = "asset") val asset : List<AssetElementoRest>? = null,
    @Json(name = "titoli") val titoli : List<TitoliAmministrati>? = null
)
