/*
 * Holds one branch record exchanged as JSON. All twelve properties default to null, so any key may
 * be absent and the object still builds.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With this flag set, Moshi uses the class FilialeJsonAdapter instead of reflecting over the
 * properties.
 */
@JsonClass(generateAdapter = true)
data class Filiale(

    @Json(name = "nomeFiliale")
    val nomeFiliale: String? = null,

    @Json(name = "indirizzo")
    val indirizzo: String? = null,

    @Json(name = "telefono")
    val telefono: String? = null,

    @Json(name = "fax")
    val fax: String? = null,

    @Json(name = "codiceFiliale")
    val codiceFiliale: Int? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "comune")
    val comune: String? = null,

    @Json(name = "codiceIstatComune")
    val codiceIstatComune: String? = null,

    @Json(name = "siglaProvincia")
    val siglaProvincia: String? = null,

    @Json(name = "cab")
    val cab: String? = null,

    @Json(name = "abi")
    val abi: String? = null,

    @Json(name = "datiAggiuntivi")
    val datiAggiuntivi: DatiAggiuntiviFiliale? = null
)
