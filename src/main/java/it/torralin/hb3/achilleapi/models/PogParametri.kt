/*
 * Holds two optional Boolean flags under JSON keys of the same name, and both default to null when
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PogParametri(

    @Json(name = "abilitazioneVetrinaProdotti") val abilitazioneVetrinaProdotti: Boolean? = null,

    @Json(name = "abilitazioneSSOVenditaProdotti") val abilitazioneSSOVenditaProdotti: Boolean? = null

)
