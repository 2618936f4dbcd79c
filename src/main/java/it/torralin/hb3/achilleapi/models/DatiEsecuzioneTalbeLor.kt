package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Same rules as DatiEsecuzioneBonifico: every field is optional and null by default. The generated
 * DatiEsecuzioneTalbeLorJsonAdapter relies on this exact parameter order for its options
 * list and constructor lookup.
 */
@JsonClass(generateAdapter = true)
data class DatiEsecuzioneTalbeLor(
    @Json(name="timestampInserimento") val insertionTimestamp: OffsetDateTime? = null,
    @Json(name="bic") val bic: String? = null,
    @Json(name="importoCommissioni") val commissionAmount: Double? = null,
    @Json(name="importoSpese") val expenseAmount: Double? = null,
    @Json(name="importoTotale") val totalAmount: Double? = null,
    @Json(name="dataValrenex") val debitDate: OffsetDateTime? = null,
    @Json(name="dataEsecuzioneValrenex") val debitExecutionDate: OffsetDateTime? = null,
    @Json(name="dataValuta") val valueDate: OffsetDateTime? = null,
    @Json(name="dataRegolamento") val settlementDate: OffsetDateTime? = null,
    @Json(name="denominazioneBanca") val bankName: String? = null,
    @Json(name="denominazioneSportello") val branchName: String? = null,
    @Json(name="revocabile") val revocable: Boolean? = null,
    @Json(name="revocato") val revoked: Boolean? = null,
    @Json(name="riferimentoOperazione") val operationReference: String? = null,
    @Json(name="incerto") val uncertain: Boolean? = null)
