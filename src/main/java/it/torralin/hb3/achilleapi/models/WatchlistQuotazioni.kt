/*
 * Groups three watchlist string fields, a list of WatchlistQuotazione entries and an integer
 * total; every property is nullable with a null default, so any JSON key may be absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchlistQuotazioni(

    @Json(name = "codiceWatchlist")
    val codiceWatchlist: String? = null,

    @Json(name = "nomeWatchlist")
    val nomeWatchlist: String? = null,

    @Json(name = "tipoWatchlist")
    val tipoWatchlist: String? = null,

    @Json(name = "quotazioni")
    val quotazioni: List<WatchlistQuotazione>? = null,

    @Json(name = "totaleQuotazioni")
    val totaleQuotazioni: Int? = null
)
