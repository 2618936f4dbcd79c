/*
 * Moshi model with three nullable Double amounts, each paired with a nullable OffsetDateTime.
 * Every property defaults to null, so any subset of keys may be missing from the JSON, and the
 * annotation asks Moshi codegen to build its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SaldoCartaEstera(
    @Json(name = "saldoContabile") val saldoContabile: Double? = null,
    @Json(name = "dataSaldoContabile") val dataSaldoContabile: OffsetDateTime? = null,
    @Json(name = "saldoDisponibile") val saldoDisponibile: Double? = null,
    @Json(name = "dataSaldoDisponibile") val dataSaldoDisponibile: OffsetDateTime? = null,
    @Json(name = "saldoRegolamento") val saldoRegolamento: Double? = null,
    @Json(name = "dataSaldoRegolamento") val dataSaldoRegolamento: OffsetDateTime? = null,
)
