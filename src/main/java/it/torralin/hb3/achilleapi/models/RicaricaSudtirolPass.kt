/*
 * Holds the data for a Südtirol Pass top-up as Moshi reads and writes it in JSON, with each
 * Italian JSON key mapped to an English property name through its Json annotation. The fields
 * cover the pass state, limits and balance, the activation and renewal terms, the top-up amounts,
 * and the beneficiary and address-book options. Every field is nullable, so the same class can
 * hold any subset of these keys. The class has no logic or shared state, and its fields may be set
 * in any order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi generates an adapter at build time for this class. Because every property defaults to
 * null, a missing key and an explicit JSON null both give null. Moshi has no built-in adapter for
 * OffsetDateTime, so the Moshi instance must have one registered to read or write renewalExpiry,
 * activationExpiry and accountingDate. As a data class it gets value equality and copy.
 */
@JsonClass(generateAdapter = true)
data class RicaricaSudtirolPass(

    @Json(name = "idDisposizione")
    val dispositionId: String? = null,

    @Json(name = "transactionId")
    val transactionId: String? = null,

    @Json(name = "commissioneSuOperazione")
    val operationCommission: Double? = null,

    @Json(name = "importoUtilizzabile")
    val usableAmount: Double? = null,

    @Json(name = "stato")
    val status: String? = null,

    @Json(name = "minAmount")
    val minAmount: Double? = null,

    @Json(name = "maxAmount")
    val maxAmount: Double? = null,

    @Json(name = "descrizione")
    val description: String? = null,

    @Json(name = "saldo")
    val balance: Double? = null,

    @Json(name = "attivazioneAbilitata")
    val activationEnabled: Boolean? = null,

    @Json(name = "rinnovoAbilitato")
    val renewalEnabled: Boolean? = null,

    @Json(name = "ricaricaAbilitata")
    val rechargeEnabled: Boolean? = null,

    @Json(name = "scadenzaRinnovo")
    val renewalExpiry: OffsetDateTime? = null,

    @Json(name = "importoRinnovo")
    val renewalAmount: Double? = null,

    @Json(name = "registrationTypeRinnovo")
    val renewalRegistrationType: String? = null,

    @Json(name = "reasonRinnovo")
    val renewalReason: String? = null,

    @Json(name = "scadenzaAttivazione")
    val activationExpiry: OffsetDateTime? = null,

    @Json(name = "importoAttivazione")
    val activationAmount: Double? = null,

    @Json(name = "registrationTypeAttivazione")
    val activationRegistrationType: String? = null,

    @Json(name = "reasonAttivazione")
    val activationReason: String? = null,

    @Json(name = "reason")
    val reason: String? = null,

    @Json(name = "tagliRicarica")
    val rechargeSlices: List<TaglioRicarica>? = null,

    @Json(name = "importoRicarica")
    val rechargeAmount: Double? = null,

    @Json(name = "pan")
    val pan: String? = null,

    @Json(name = "codiceRapporto")
    val relationshipCode: Long? = null,

    @Json(name = "tipoOperazione")
    val operationType: String? = null,

    @Json(name = "idContattoBeneficiario")
    val beneficiaryContactId: Long? = null,

    @Json(name = "idOneClickCollegata")
    val oneClickId: Long? = null,

    @Json(name = "nomeBeneficiario")
    val beneficiaryName: String? = null,

    @Json(name = "aggiungiRubrica")
    val addToAddressBook: Boolean? = null,

    @Json(name = "aggiungi1click")
    val addToOneClick: Boolean? = null,

    @Json(name = "alias1Click")
    val oneClickAlias: String? = null,

    @Json(name = "aggiungiWhitelist")
    val addToWhitelist: Boolean? = null,

    @Json(name = "dataContabile")
    val accountingDate: OffsetDateTime? = null,

    @Json(name = "importoTotale")
    val totalAmount: Double? = null
)
