/*
 * Nullable fields for a string, two doubles, a list of AssicurazioniConto and a boolean, all null
 * when absent, with an adapter requested from Moshi's code generator.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneAssicurazioni(
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "capitaleAssicurato")
    val capitaleAssicurato: Double? = null,
    @Json(name = "controvalore")
    val controvalore: Double? = null,
    @Json(name = "assicurazioniContoList")
    val assicurazioniContoList: List<AssicurazioniConto>? = null,
    @Json(name = "assicurazioniContoListVisibile")
    val assicurazioniContoListVisibile: Boolean? = null

)
