/*
 * Holds one appointment as Moshi reads and writes it as JSON: five fields are required, and the
 * rest are nullable and default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's codegen builds this adapter. Parsing fails when a required field is absent, and
 * OffsetDateTime needs its own adapter registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class DettaglioAppuntamento(
    @Json(name = "titolo") val titolo: String,
    @Json(name = "tipo") val tipo: Tipo,
    @Json(name = "dettagliAppuntamentoPeriodico") val dettagliAppuntamentoPeriodico: DettagliAppuntamentoPeriodico,
    @Json(name = "creatoDa") val creatoDa: CreatoDa,
    @Json(name = "data") val data: OffsetDateTime,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "operazioneAssociata") val operazioneAssociata: String? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "modificabile") val modificabile: Boolean? = null,
    @Json(name = "notifica") val notifica: Notifica? = null,
    @Json(name = "giorniFestiviPermessi") val giorniFestiviPermessi: Boolean? = null,
    @Json(name = "idOperazioneOneClick") val idOperazioneOneClick: Long? = null
) {
    enum class Tipo(private val value: String) {
        @Json(name = "U")
        USER("U"),
        @Json(name = "P")
        PLANNED("P")
    }

    /**
     * The code "U" here means USER independently of Tipo.
     */
    enum class CreatoDa(private val value: String) {
        @Json(name = "S")
        SYSTEM("S"),
        @Json(name = "U")
        USER("U")
    }
}
