package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * codiceBiller has no default and is non-null; the other two may be omitted.
 */
@s(generateAdapter = true)
data class BillerPreferitiRichiesta(
    @q(name = "codiceBiller")
    val codiceBiller: String,
    @q(name = "intestazione")
    val intestazione: String? = null,
    @q(name = "informazioniAggiuntive")
    val informazioniAggiuntive: String? = null
)
