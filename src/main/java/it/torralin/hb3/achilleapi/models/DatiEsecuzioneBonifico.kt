/*
 * Declares a Moshi-serializable data class for transfer execution details, where each @Json
 * annotation maps an Italian JSON key to an English Kotlin property. Every property is nullable
 * and defaults to null, so a key missing from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true asks Moshi's code generator to build a dedicated adapter at compile time,
 * so parsing does not use reflection on these properties.
 */
@JsonClass(generateAdapter = true)
data class DatiEsecuzioneBonifico(
    @Json(name="cro") val croCode: String? = null,
    @Json(name="timestampInserimento") val insertionTimestamp: OffsetDateTime? = null,
    @Json(name="bic") val bic: String? = null,
    @Json(name="importoCommissioni") val commissionAmount: Double? = null,
    @Json(name="importoTotale") val totalAmount: Double? = null,
    @Json(name="dataValrenex") val debitDate: OffsetDateTime? = null,
    @Json(name="dataEsecuzioneValrenex") val debitExecutionDate: OffsetDateTime? = null,
    @Json(name="dataValuta") val valueDate: OffsetDateTime? = null,
    @Json(name="dataRegolamento") val settlementDate: OffsetDateTime? = null,
    @Json(name="denominazioneBanca") val bankName: String? = null,
    @Json(name="denominazioneSportello") val branchName: String? = null,
    @Json(name="revocabile") val revocable: Boolean? = null,
    @Json(name="riferimentoOperazione") val operationReference: String? = null,
    @Json(name="dataContabile") val accountingDate: OffsetDateTime? = null,
    @Json(name="urgente") val urgent: Boolean? = null)
