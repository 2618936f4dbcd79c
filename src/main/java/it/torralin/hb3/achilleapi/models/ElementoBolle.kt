/*
 * Maps six same-named JSON keys onto nullable properties (two Doubles, three Strings and a
 * Movimento list), each null when absent; @JsonClass has Moshi supply its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementoBolle (

    @Json(name = "importoTotale")
    val importoTotale: Double? = null, 

    @Json(name = "nomeCategoria")
    val nomeCategoria: String? = null, 

    @Json(name = "stileCss")
    val stileCss: String? = null, 

    @Json(name = "icona")
    val icona: String? = null, 

    @Json(name = "percentuale")
    val percentuale: Double? = null, 

    @Json(name = "movimenti")
    val movimenti: List<Movimento>? = null 

)
