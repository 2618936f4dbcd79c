/*
 * Models one JSON object with six optional properties, each null when absent. The JsonClass
 * annotation makes Moshi use a dedicated adapter class for it instead of reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElencoPrenotate(
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "saldoEvidenze") val saldoEvidenze: Double? = null,
    @Json(name = "altro") val altro: Double? = null,
    @Json(name = "tabellaEvidenze") val tabellaEvidenze: List<TabellaEvidenze>? = null,
    @Json(name = "saldo") val saldo: Saldo? = null
)
