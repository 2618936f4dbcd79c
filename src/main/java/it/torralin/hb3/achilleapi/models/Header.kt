/*
 * Holds two Double maxima, an element count and a grouping mode taken from the nested
 * Raggruppamento enum, all optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header (
    @Json(name="entrateMassimo")
    val entrateMassimo: Double? = null,

    @Json(name="usciteMassimo")
    val usciteMassimo: Double? = null,

    @Json(name="raggruppamento")
    val raggruppamento: Raggruppamento? = null,

    @Json(name="numeroElementi")
    val numeroElementi: Int? = null
) {

    /**
    * Modalità di raggruppamento utilizzata
    *
    * Values: gIORNI,sETTIMANE,mESI
    */
    enum class Raggruppamento(private val value: String){
        @Json(name = "GIORNI") gIORNI ("GIORNI"),
        @Json(name = "SETTIMANE") sETTIMANE ("SETTIMANE"),
        @Json(name = "MESI") mESI ("MESI");
    }
}
