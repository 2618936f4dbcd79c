package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *dati riferiti al cliente presenti nel db
 */
@JsonClass(generateAdapter = true)
data class ProfiloDB (

    /* i contratti del cliente sono abilitati al cambio profilo o meno */
    @Json(name = "abilitazioneCambioProfilo") val abilitazioneCambioProfilo: Boolean? = null,
    /* numero dei contratti del cliente */
    @Json(name = "numeroContratti") val numeroContratti: Int? = null

)
