/*
 * Holds one record of extra data as read from JSON: a numeric code with its value, length, decimal
 * count, type and input/output formats, plus return and response codes and an error description.
 * Every property is nullable and defaults to null, so any missing key leaves it null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiAggiuntivi(
        @Json(name = "codiceDato")
        val codiceDato: Int?  = null,

        @Json(name = "layout")
        val layout: String? = null,

        @Json(name = "valoreCodiceDato")
        val valoreCodiceDato: String? = null,

        @Json(name = "lunghezzaCodiceDato")
        val lunghezzaCodiceDato: Int? = null,

        @Json(name = "numeroDecimaliCodiceDato")
        val numeroDecimaliCodiceDato: Int? = null,

        @Json(name = "tipoDato")
        val tipoDato: String? = null,

        @Json(name = "formatoIn")
        val formatoIn: String? = null,

        @Json(name = "formatoOut")
        val formatoOut: String? = null,

        @Json(name = "returnCode")
        val returnCode: String? = null,

        @Json(name = "responseCode")
        val responseCode: String? = null,

        @Json(name = "descrizioneErrore")
        val descrizioneErrore: String? = null )
