/*
 * Maps a JSON object to DatiBollettino, in which six non-null properties have no default and must
 * be supplied; only divisa may be omitted, and it then stays null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DatiBollettino(
    @Json(name = "cinImporto")
    val cinImporto: String,
    @Json(name = "cinIntermedio")
    val cinIntermedio: String,
    @Json(name = "iban")
    val iban: String,
    @Json(name = "esenzione")
    val esenzione: String,
    @Json(name = "cinComplessivo")
    val cinComplessivo: String,
    @Json(name = "codiceIdentificativo")
    val codiceIdentificativo: CodiceIdentificativo,
    @Json(name = "divisa")
    val divisa: String? = null
)
