package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Item Watchlist
 *
 * @property mercato Mercato di appartenenza
 * @property codice Codice
 *
 * @constructor Item
 */
@JsonClass(generateAdapter = true)
data class WatchlistStaticaItem(
    @Json(name = "mercato") val mercato: String? = null,
    @Json(name = "codice") val codice: String? = null
)
