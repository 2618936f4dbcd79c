/*
 * Holds one insurance record as decoded from JSON, with nested Dates, Prodotto, Importi and a list
 * of Fondo entries.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Assicurazione(

    @Json(name = "ndg")
    val ndg: Long? = null,

    @Json(name = "date")
    val date: Dates? = null,

    @Json(name = "codiceSocieta")
    val codiceSocieta: String? = null,

    @Json(name = "prodotto")
    val prodotto: Prodotto? = null,

    @Json(name = "numeroPolizza")
    val numeroPolizza: String? = null,

    @Json(name = "numeroProposta")
    val numeroProposta: String? = null,

    @Json(name = "ramo")
    val ramo: String? = null,

    @Json(name = "stato")
    val stato: String? = null,

    @Json(name = "frazionamento")
    val frazionamento: String? = null,

    @Json(name = "importi")
    val importi: Importi? = null,

    @Json(name = "convenzione")
    val convenzione: String? = null,

    @Json(name = "iban")
    val iban: String? = null,

    @Json(name = "tabellaFondi")
    val tabellaFondi: List<Fondo>? = null
)
