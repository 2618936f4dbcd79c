/*
 * Carries one JSON object of OTP, token, credential, QR code, call and push settings, read and
 * written through Moshi with each property bound to a JSON key of the same name. The class has no
 * behaviour of its own: callers get an instance by decoding JSON or by calling the data-class
 * constructor, then read the flags and values they need.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true has Moshi's code generator build this class's adapter at compile time.
 * The first six properties are non-null and have no default, so decoding fails with a
 * JsonDataException when any of them is absent or null. Every other property is null when its key
 * is missing. dataScadenza needs an OffsetDateTime adapter registered on the Moshi instance,
 * because Moshi has none built in. Values in parametri decode as Moshi's generic types, so a JSON
 * number such as 3 arrives as the Double 3.0.
 */
@JsonClass(generateAdapter = true)
data class InformazioniAutenticazioneDispositivaRest(

	@Json(name = "otpPinRichiesto")
	val otpPinRichiesto: Boolean,

	@Json(name = "otpNuovoPinRichiesto")
	val otpNuovoPinRichiesto: Boolean,

	@Json(name = "otpNextTokenCodeRichiesto")
	val otpNextTokenCodeRichiesto: Boolean,

	@Json(name = "otpLunghezzaTokenCode")
	val otpLunghezzaTokenCode: Int,

	@Json(name = "contatoreTentativiErratiTotali")
	val contatoreTentativiErratiTotali: Int,

	@Json(name = "lunghezzaMinimaCredenziale")
	val lunghezzaMinimaCredenziale: Int,

	@Json(name = "codiceCredenziale")
	val codiceCredenziale: String? = null,

	@Json(name = "tokenSerialNumber")
	val tokenSerialNumber: String? = null,

	@Json(name = "tokenSoftware")
	val tokenSoftware: Boolean? = null,

	@Json(name = "dataScadenza")
	val dataScadenza: OffsetDateTime? = null,

	@Json(name = "captchaRequired")
	val captchaRequired: Boolean? = null,

	@Json(name = "lunghezzaMassimaCredenziale")
	val lunghezzaMassimaCredenziale: Int? = null,

	@Json(name = "lunghezzaPin")
	val lunghezzaPin: Int? = null,

	@Json(name = "posizioniRichiestes")
	val posizioniRichiestes: List<Int>? = null,

	@Json(name = "chiamataUscente")
	val chiamataUscente: Boolean? = null,

	@Json(name = "prefissoInternazionale")
	val prefissoInternazionale: String? = null,

	@Json(name = "numeroDaChiamare")
	val numeroDaChiamare: String? = null,

	@Json(name = "otp")
	val otp: String? = null,

	@Json(name = "codiceApplicativo")
	val codiceApplicativo: String? = null,

	@Json(name = "codiceApplicativoLabel")
	val codiceApplicativoLabel: String? = null,

	@Json(name = "tempoRimanente")
	val tempoRimanente: Int? = null,

	@Json(name = "tempoTotale")
	val tempoTotale: Int? = null,

	@Json(name = "qrCodeAlbeLia")
	val qrCodeAlbeLia: String? = null,

	@Json(name = "esitoDisponibile")
	val esitoDisponibile: String? = null,

	@Json(name = "token")
	val token: Int? = null,

	@Json(name = "produttore")
	val produttore: String? = null,

	@Json(name = "modello")
	val modello: String? = null,

	@Json(name = "otpSignaturePayload")
	val otpSignaturePayload: String? = null,

	@Json(name = "deployed")
	val deployed: Boolean? = null,

	@Json(name = "tipoToken")
	val tipoToken: String? = null,

	@Json(name = "statoToken")
	val statoToken: String? = null,

	@Json(name = "qrCodeImmagine")
	val qrCodeImmagine: String? = null,

	@Json(name = "qrCodeContentType")
	val qrCodeContentType: String? = null,

	@Json(name = "visualizzareCampoInput")
	val visualizzareCampoInput: Boolean? = null,

	@Json(name = "offlineDisponibile")
	val offlineDisponibile: Boolean? = null,

	@Json(name = "asincrona")
	val asincrona: Boolean? = null,

	@Json(name = "tipoAsincrona")
	val tipoAsincrona: String? = null,

	@Json(name = "parametri")
	val parametri: Map<String,Any>? = null,
	@Json(name = "campiStrutturati")
	val campiStrutturati: Map<String,String>? = null,

	@Json(name = "rsaEnabled")
	val rsaEnabled: Boolean? = null,

	@Json(name = "kaleyraException")
	val kaleyraException: Boolean? = null,

	@Json(name = "notificaPushInviata")
	val notificaPushInviata: Boolean? = null
)
