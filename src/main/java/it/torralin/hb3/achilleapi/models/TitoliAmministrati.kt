/*
 * Holds one JSON object with descrizione, rapporto, idrapporto, controvaloretotale and a
 * listaTitoli list of AssetElementoRest. Every field is nullable and is null when its key is
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitoliAmministrati(
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "rapporto")
    val rapporto: String? = null,
    @Json(name = "idrapporto")
    val idrapporto: Long? = null,
    @Json(name = "controvaloretotale")
    val controvaloretotale: Double? = null,
    @Json(name = "listaTitoli")
    val listaTitoli: List<AssetElementoRest>? = null
)
