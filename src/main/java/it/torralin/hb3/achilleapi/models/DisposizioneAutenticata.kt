/*
 * Maps one JSON object in which each key may carry a request payload of its own type, so a single
 * message can hold one or more operations side by side. Moshi decodes and encodes it through the
 * adapter generated from the annotations below. Each payload is nullable and independent of the
 * others. Nothing here limits how many keys are set at once.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisposizioneAutenticata(
    @Json(name = "revocaBollettino") val revocaBollettino: BollettinoRevocaRequest? = null,
    @Json(name = "revocaBonifico") val revocaBonifico: AnnullaRequest? = null,
    @Json(name = "revocaBonificoDeposito") val revocaBonificoDeposito: AnnullaRequestDeposito? = null,
    @Json(name = "revocaBonificoInfoCC") val revocaBonificoInfoCC: AnnullaRequestInfoCC? = null,
    @Json(name = "revocaBelveRa") val revocaBelveRa: RipetitivoRequestAutenticataTipizzata? = null,
    @Json(name = "sospendiBelveRa") val sospendiBelveRa: SospendiRequest? = null,
    @Json(name = "riattivaBelveRa") val riattivaBelveRa: RiattivaRequest? = null,
    @Json(name = "ripristinoLiquidita") val ripristinoLiquidita: RipristinoLiquiditaRichiestaAutenticata? = null,
    @Json(name = "smsAlert") val smsAlert: SmsAlertRichiestaAutenticata? = null,
    @Json(name = "attivazioneCard") val attivazioneCard: AttivazioneRequestAutenticata? = null,
    @Json(name = "secureCode") val secureCode: SecureCodeRequest? = null,
    @Json(name = "annulloDispensaContatto") val annulloDispensaContatto: DispensaAnnulloRequestAutenticata? = null,
    @Json(name = "dispensaContatto") val dispensaContatto: DispensaRequestAutenticata? = null,
    @Json(name = "eliminaContatto") val eliminaContatto: EliminaRequestAutenticata? = null,
    @Json(name = "modificaContatto") val modificaContatto: ModificaRequestAutenticata? = null,
    @Json(name = "aggiornaDatiPersonali") val aggiornaDatiPersonali: AggiornamentoDatiRequestAutenticata? = null,
    @Json(name = "recuperaDatiPersonali") val recuperaDatiPersonali: RecuperaDatiRequestAutenticata? = null,
    @Json(name = "enrollmentEcommerce") val enrollmentEcommerce: EnrollmentRequestAutenticata? = null,
    @Json(name = "sbloccoEcommerce") val sbloccoEcommerce: SbloccoRequestAutenticata? = null,
    @Json(name = "revocaF24") val revocaF24: RevocaRequest? = null,
    @Json(name = "revocaF24SP") val revocaF24SP: RevocaRequestSP? = null,
    @Json(name = "revocaFilialeVirtuale") val revocaFilialeVirtuale: AnnullaRequestFilialeVirtuale? = null,
    @Json(name = "revocaOrdine") val revocaOrdine: RevocaOrdineTrading? = null,
    @Json(name = "modificaIban") val modificaIban: ModificaIbanRequestAutenticata? = null,
    @Json(name = "revocaFreccia") val revocaFreccia: FrecciaRevocaRequestAutenticata? = null,
    @Json(name = "stampaFreccia") val stampaFreccia: StampaRequestAutenticata? = null,
    @Json(name = "variazioneMassimali") val variazioneMassimali: VariazioneMassimaliRequestAutenticata? = null,
    @Json(name = "revocaMandatoSDD") val revocaMandatoSDD: MandatoSDDRevocaRequestAutenticata? = null,
    @Json(name = "martercard") val martercard: MastercardSSO? = null,
    @Json(name = "revocaMav") val revocaMav: MavRevocaRequestAutenticata? = null,
    @Json(name = "notifica") val notifica: NotificheRequestAutenticata? = null,
    @Json(name = "corrispondenza") val corrispondenza: CorrispondenzaRequestAutenticata? = null,
    @Json(name = "revocaRav") val revocaRav: RavRevocaRequestAutenticata? = null,
    @Json(name = "riba") val riba: PagamentoRequestRest? = null,
    @Json(name = "votazioneSoci") val votazioneSoci: VotazioneSociSSO? = null
)
