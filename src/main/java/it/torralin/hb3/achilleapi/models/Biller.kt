package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable with a null default, so any subset of the six keys deserializes.
 */
@s(generateAdapter = true)
data class Biller(
    @q(name = "id")
    val id: Long? = null,
    @q(name = "preferito")
    val preferito: Boolean? = null,
    @q(name = "intestazione")
    val intestazione: String? = null,
    @q(name = "codiceBiller")
    val codiceBiller: String? = null,
    @q(name = "informazioniAggiuntive")
    val informazioniAggiuntive: String? = null,
    @q(name = "servizi")
    val servizi: String? = null
)
