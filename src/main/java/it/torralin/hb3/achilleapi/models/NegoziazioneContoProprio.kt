/*
 * JSON model with an optional integer itemDettaglioCosti and two optional nested objects,
 * tabellaCosti and tabellaDettaglioCosti, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NegoziazioneContoProprio(

    @Json(name = "itemDettaglioCosti")
    val itemDettaglioCosti: Int? = null,

    @Json(name = "tabellaCosti")
    val tabellaCosti: TabellaCosti? = null,

    @Json(name = "tabellaDettaglioCosti")
    val tabellaDettaglioCosti: TabellaDettaglioCosti? = null
)
