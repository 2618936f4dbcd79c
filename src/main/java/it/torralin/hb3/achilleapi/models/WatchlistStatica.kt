package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Watchlist contenente una lista di mercati + codici
 *
 * @property nome Nome della watchlist
 * @property items Elenco di items
 *
 * @constructor Watchlist
 */
@JsonClass(generateAdapter = true)
data class WatchlistStatica(
    @Json(name = "nome") val nome: String? = null,
    @Json(name = "items") val items: List<WatchlistStaticaItem>? = null
)
