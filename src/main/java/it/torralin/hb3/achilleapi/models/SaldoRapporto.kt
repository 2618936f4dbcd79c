package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Saldo Rapporto Model
 * */
@JsonClass(generateAdapter = true)
data class SaldoRapporto(

    @Json(name = "rapporto")
    val rapporto: ProfiloRapporto,

    @Json(name = "saldo")
    val saldo: Saldo? = null,
) {
    /** The account, as the screens read it. */
    val profiloRapporto: ProfiloRapporto? get() = rapporto
}
