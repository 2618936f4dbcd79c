/*
 * Holds one address record as fifteen nullable properties, twelve String and three Int, and each
 * maps through @Json to a JSON key that matches its name. All of them default to null, so the JSON
 * may omit any key. IndirizzoAnagrafeJsonAdapter looks up the constructor by the exact order and
 * types of these parameters, so reordering or retyping them breaks that lookup.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndirizzoAnagrafe (
    @Json(name = "tipoVia") val tipoVia: String? = null,
    @Json(name = "nomeVia") val nomeVia: String? = null,
    @Json(name = "numeroVia") val numeroVia: String? = null,
    @Json(name = "localita") val localita: String? = null,
    @Json(name = "cap") val cap: String? = null,
    @Json(name = "comune") val comune: String? = null,
    @Json(name = "provincia") val provincia: String? = null,
    @Json(name = "tipoIndirizzo") val tipoIndirizzo: String? = null,
    @Json(name = "presso") val presso: String? = null,
    @Json(name = "filiale") val filiale: Int? = null,
    @Json(name = "codiceCasellario") val codiceCasellario: Int? = null,
    @Json(name = "descrizioneCasellario") val descrizioneCasellario: String? = null,
    @Json(name = "codiceCasellaPostale") val codiceCasellaPostale: Int? = null,
    @Json(name = "descrizioneCasellaPostale") val descrizioneCasellaPostale: String? = null,
    @Json(name = "infoAggiuntive") val infoAggiuntive: String? = null
)
