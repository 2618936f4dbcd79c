package it.torralin.hb3.evmera.ui.card.details

import app.core.banking.domain.model.autosave.AutosaveInfo
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import java.util.Date

/**
 * The top-up of a card account as the card screens hold it: a SEPA transfer with reason RICA. In these screens the
 * "ordinante" is the card topped up (its IBAN and holder) and the "beneficiario" the account that pays (see
 * [toBonificoSepaData]); once the bank has checked or authorised it, the roles are the bank's.
 */
data class UIBonifico(
    val id: Long? = null,
    val importo: Double = 0.0,
    val causale: String = "",
    val idAnagraficaBeneficiario: Long = -1,
    val ibanBeneficiario: String = "",
    val nomeBeneficiario: String = "",
    val data: Date? = null,
    val datiEsecuzione: UIDatiEsecuzioneBonifico = UIDatiEsecuzioneBonifico(),
    val ibanOrdinante: String = "",
    val motivazionePagamento: String = "",
    val schemaBonifico: String = "",
    val nomeOrdinante: String? = "",
    val statoDisposizione: UIDispositiveState = UIDispositiveState(),
) {
    /** The bank's execution data: fee, total, when it was entered, debited and credited. */
    data class UIDatiEsecuzioneBonifico(
        val commissioni: Double? = null,
        val importoTotale: Double? = null,
        val dataInserimento: Date? = null,
        val dataValrenex: Date? = null,
        val dataAccredito: Date? = null,
    )
}

/** The form's data as the recharge screens read and write it ([AccountCardsViewModel.bonificoData]). */
data class CardRechargeData(
    val amount: Double = 0.0,
    val name: String = "",
    val iban: String = "",
    val reason: String = "",
    val beneficiary: String = "",
    val description: String = "",
    val dispositiveState: UIDispositiveState = UIDispositiveState(),
) : java.io.Serializable

/** The holder of an account's card. */
val it.torralin.hb3.evmera.views.accountcardcarousel.Account.intestatario: String?
    get() = holderName ?: description

/** The authorisation's outcome under the names the card screens read it by. */
val CDEsitoAutorizzazioneDisposizioneTipizzata.esito: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato? get() = stato
val CDEsitoAutorizzazioneDisposizioneTipizzata.messaggio: String? get() = codiceErrore
val CDEsitoAutorizzazioneDisposizioneTipizzata.autosave: AutosaveInfo? get() = autosaveBeneficiario?.let { AutosaveInfo(it) }

/** The One-Click operation with the authorisation's outcome. */
fun UIOperazioneOneClick.copy(dispositiveState: UIDispositiveState): UIOperazioneOneClick =
    UIOperazioneOneClick(id, revocabile, state, dispositiveState, alias)

/** [observer] follows [data] while [owner] is there. */
fun <T> ca.cards.support.AppUiHelpers.observe(data: androidx.lifecycle.LiveData<T>, owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) =
    data.observe(owner, observer)
