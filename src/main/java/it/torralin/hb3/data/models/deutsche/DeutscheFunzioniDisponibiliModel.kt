/*
 * Holds one JSON object with id, label and two Boolean flags; each field is nullable, so missing
 * keys become null.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeutscheFunzioniDisponibiliModel(
    @Json(name = "id") val id: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "default") val default: Boolean?,
    @Json(name = "loginNecessario") val loginNecessario: Boolean?
)
