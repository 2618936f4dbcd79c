package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * saldo del dossier e del conto di valrenex collegato
 */
@JsonClass(generateAdapter = true)
data class Dossier(
    @Json(name = "dossier")
    val dossier: SaldoRapporto? = null,
    @Json(name = "contoValrenexCollegato")
    val contoValrenexCollegato: SaldoRapporto? = null
)
