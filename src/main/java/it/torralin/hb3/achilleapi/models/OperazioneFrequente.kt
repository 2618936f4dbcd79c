/*
 * Holds six optional fields, all null by default: nome, codiceFunzione, idMenu and the two icon
 * colour strings, plus numeroOccorrenze as a Long. Moshi generates its JSON adapter from these
 * names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperazioneFrequente(

    @Json(name = "nome")
    val nome: String? = null,

    @Json(name = "codiceFunzione")
    val codiceFunzione: String? = null,

    @Json(name = "numeroOccorrenze")
    val numeroOccorrenze: Long? = null,

    @Json(name = "idMenu")
    val idMenu: String? = null,

    @Json(name = "iconColorLight")
    val iconColorLight: String? = null,

    @Json(name = "iconColorDark")
    val iconColorDark: String? = null,

)
