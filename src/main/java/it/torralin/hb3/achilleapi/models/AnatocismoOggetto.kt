package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property iban International Bank Account Number
 * @property intestazione Intestazione Cliente
 */
@JsonClass(generateAdapter = true)
data class AnatocismoOggetto(@Json(name = "iban") val iban: String,
                             @Json(name = "accettato") val accettato: Boolean,
                             @Json(name = "intestazione") val intestazione: String? = null,
                             @Json(name = "anatocismoGuc") val anatocismoGuc: Boolean? = null,
                             @Json(name = "addendum") val addendum: String? = null,
                             @Json(name = "stato") val stato: String? = null)
