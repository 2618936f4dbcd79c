/*
 * Models one JSON record with seventeen optional values, each nullable and defaulting to null,
 * that Moshi maps by the names in the @Json annotations through a generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * importoConfronto is held as text rather than a number, and nothing here checks that radioValues
 * and radioLabels have matching lengths.
 */
@JsonClass(generateAdapter = true)
data class Campo(

    @Json(name = "id")
    val id: Long? = null,

    @Json(name = "titolo")
    val titolo: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    @Json(name = "obbligatorio")
    val obbligatorio: Boolean? = null,

    @Json(name = "aVideo")
    val aVideo: Boolean? = null,

    @Json(name = "tipoCampo")
    val tipoCampo: String? = null,

    @Json(name = "operatoreConfronto")
    val operatoreConfronto: String? = null,

    @Json(name = "importoConfronto")
    val importoConfronto: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "radioValues")
    val radioValues: List<String>? = null,

    @Json(name = "radioLabels")
    val radioLabels: List<String>? = null,

    @Json(name = "posizione")
    val posizione: Int? = null,

    @Json(name = "lingua")
    val lingua: String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "filename")
    val filename: String? = null,

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null
)
