/*
 * Holds the three optional cost fields. Each one defaults to null when its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NegoziazioneContoTerzi(
    @Json(name = "itemDettaglioCosti")
    val itemDettaglioCosti: Int? = null,
    @Json(name = "tabellaCosti")
    val tabellaCosti: TabellaCosti? = null,
    @Json(name = "tabellaDettaglioCosti")
    val tabellaDettaglioCosti: TabellaDettaglioCosti? = null,
)
