package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so any key may be missing from the JSON and still construct.
 */
@s(generateAdapter = true)
data class ElementoBolle (

    @q(name = "importoTotale")
    val importoTotale: Double? = null, 

    @q(name = "nomeCategoria")
    val nomeCategoria: String? = null, 

    @q(name = "stileCss")
    val stileCss: String? = null, 

    @q(name = "icona")
    val icona: String? = null, 

    @q(name = "percentuale")
    val percentuale: Double? = null, 

    @q(name = "movimenti")
    val movimenti: List<Movimento>? = null 

)
