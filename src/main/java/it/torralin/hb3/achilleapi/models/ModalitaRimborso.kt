/*
 * Holds a refund mode as a stato text and an iban, both optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModalitaRimborso(
    @Json(name = "stato")
    val stato: String? = null,

    @Json(name = "iban")
    val iban: String? = null)
