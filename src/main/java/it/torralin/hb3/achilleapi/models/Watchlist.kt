package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Watchlist
 *
 * @property codice Codice della watchlist
 * @property nome Nome della watchlist
 */
@JsonClass(generateAdapter = true)
data class Watchlist(
    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "nome")
    val nome: String? = null,

    @Json(name = "tipo")
    val tipo: Tipo? = null
) {
    enum class Tipo(val value: String) {
        @Json(name = "Statica") statica("Statica"),
        @Json(name = "Dinamica") dinamica("Dinamica")
    }
}
