package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Oggetto che contiene la lista dei contributi disponibili.
 */
@JsonClass(generateAdapter = true)
data class ListaContributi(
    @Json(name = "contributi")
    val contributi: List<Contributo>? = null,

    @Json(name = "importoTotale")
    val importoTotale: Double? = null
)
