package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [CodiceIdentificativo]
 *
 * @property codiceSia Codice SIA.
 * @property riferimentoCreditore Riferimento del creditore.
 */
@JsonClass(generateAdapter = true)
data class CodiceIdentificativo(
    @Json(name = "codiceSia")
    /** Codice SIA.  */
    val codiceSia: String,
    @Json(name = "riferimentoCreditore")
    /** Riferimento del creditore.  */
    val riferimentoCreditore: String
)
