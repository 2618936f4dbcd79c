/*
 * Holds one calendar pattern entry read from JSON. Every property is nullable and defaults to
 * null, so any JSON object, even an empty one, maps to an instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The dataAppuntamentoCalendario property needs an OffsetDateTime adapter registered with the
 * Moshi instance, while statusDate is kept as a plain string.
 */
@JsonClass(generateAdapter = true)
data class PFMCalendarPattern (
    @Json(name = "id") val id: Int?=null,
    @Json(name = "amount") val amount: Double?=null,
    @Json(name = "currency") val currency: String?= null,
    @Json(name = "transactionType") val transactionType: String?= null,
    @Json(name = "otherAccount") val otherAccount: String?= null,
    @Json(name = "status") val status: Int?= null,
    @Json(name = "statusDate") val statusDate : String?=null,
    @Json(name = "entryId") val entryId: Int?= null,
    @Json(name = "idAppuntamentoCorrispondente") val idAppuntamentoCorrispondente: Long?= null,
    @Json(name = "operazioneAssociata") val operazioneAssociata: String?= null,
    @Json(name = "dataAppuntamentoCalendario") val dataAppuntamentoCalendario: OffsetDateTime? = null,)
