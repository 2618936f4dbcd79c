/*
 * Carries an optional Int, TabellaCosti and TabellaDettaglioCosti, mapped from JSON keys of the
 * same names, and any absent key leaves null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Raccomandazione(
    @Json(name = "itemDettaglioCosti")
    val itemDettaglioCosti: Int? = null,
    @Json(name = "tabellaCosti")
    val tabellaCosti: TabellaCosti? = null,
    @Json(name = "tabellaDettaglioCosti")
    val tabellaDettaglioCosti: TabellaDettaglioCosti? = null
)
