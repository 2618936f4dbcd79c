/*
 * Moshi-mapped model with five nullable String properties and a nullable Tipo, all null when their
 * keys are absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Strumento (
    @Json(name = "codice") val codice : String? = null,
    @Json(name = "codiceIsin") val codiceIsin : String? = null,
    @Json(name = "codiceMercato") val codiceMercato : String? = null,
    @Json(name = "desc") val desc : String? = null,
    @Json(name = "descMercato") val descMercato : String? = null,
    @Json(name = "tipo") val tipo : Tipo? = null
) {
    enum class Tipo(private val value: String) {
        @Json(name = "Titolo") titolo("Titolo"),
        @Json(name = "Indice") indice("Indice"),
        @Json(name = "Cambio") cambio("Cambio")
    }
}
