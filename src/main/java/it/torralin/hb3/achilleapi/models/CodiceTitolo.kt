package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Identificativo di un Titolo
 *
 * @property codiceMF Codice titolo interno al gestionale
 * @property codiceISIN Codice ISIN ufficiale di un titolo
 *
 */
@JsonClass(generateAdapter = true)
data class CodiceTitolo(
    @Json(name = "codiceMF") val codiceMF: String,
    @Json(name = "codiceISIN") val codiceISIN: String? = null
)
