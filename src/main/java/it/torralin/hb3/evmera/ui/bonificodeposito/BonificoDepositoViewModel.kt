/*
 * Drives a bank transfer from one of the customer's accounts to one of that account's deposits,
 * from the form to the signed result and the PDF receipt. loadParametri fills the parameters and
 * the account cards, and selectBeneficiary picks the debit account and its first deposit.
 * controllo sends the form for the bank's check and replaces bonifico with the priced transfer.
 * autorizza or launchRevoca then sets operationType and asks for authorisation. buildAuthMode and
 * onAuthResult both branch on that shared operationType, and onAuthResult clears it once the
 * result is applied. Results reach the screen through single-shot events and LiveData.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.AnnullaRequestDeposito
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata

import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.data.repositories.formatDate
import app.core.lib.utils.extensions.formatDateTime

import ca.cards.support.formatIban
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toCDBonifico
import ca.cards.support.toAccountCards
import app.ui.mapper.toUiOneClickOperation
import java.util.Date

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType

import java.util.ArrayList

import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.dto.contatti.ContattoReqRes2
import app.bank.transfer.params.GirofondoAccount
import app.bank.transfer.params.SepaTransferParams

import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.shared.core.domain.usecases.drafts.GetDraftsListUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.shared.core.domain.usecases.deposito.DepositoControlloUseCase
import app.shared.core.domain.usecases.deposito.ParametriDepositoUseCase
import app.shared.core.domain.usecases.deposito.StampaTipizzataBonificoDettaglioUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase

class BonificoDepositoViewModel(
    private val depositoControlloUseCase: DepositoControlloUseCase,
    private val parametriDepositoUseCase: ParametriDepositoUseCase,
    creaOneClickUseCase: CreaOneClickUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    private val cardColorHandler: CardColorHandler,
    ibanValidationUseCase: IbanValidationUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    getLastDraftUseCase: GetLastDraftUseCase,
    getDraftsListUseCase: GetDraftsListUseCase,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    /* ----------------------------------------------------------------
     * CONSTANTS
     * ---------------------------------------------------------------- */

    companion object {
        /**
         * Defaults that createEmptyBonifico puts on every new or refreshed transfer.
         */
        private val defaultPaymentReason = MotivazionePagamento.ORDI.getValue()
        private val defaultMovementNature = NaturaMovimento.SCT.getValue()
    }

    /* ----------------------------------------------------------------
     * STATE
     * ---------------------------------------------------------------- */

    var operationType: CDAutenticazioniFunctionType? = null
    var isAuthPending: Boolean = false

    val loadingFlag = SingleLiveEvent<Boolean>()

    /**
     * The transfer being built or shown; it is always replaced whole, with copy or with a use
     * case's result, and never changed in place.
     */
    var bonifico: UIBonifico = createEmptyBonifico()
    /**
     * Filled only by the ONECLICK branch of onAuthResult; buildAuthMode reads its id for that
     * operation.
     */
    var operazioneOneClick = UIOperazioneOneClick()

    private val showLoadingEvent = SingleLiveEvent<Unit>()
    val showLoading: LiveData<Unit> = showLoadingEvent
    private val hideLoadingEvent = SingleLiveEvent<Unit>()
    val hideLoading: LiveData<Unit> = hideLoadingEvent

    /**
     * Holds the last parameters from loadParametri; selectBeneficiary reads their ibanDeposito
     * map, keyed by account id as a string.
     */
    private val draftsResultState = MutableLiveData<SepaTransferParams>()
    val draftsResult: LiveData<SepaTransferParams> = draftsResultState
    private val accountsState = MutableLiveData<List<Account>>()
    /**
     * Only accounts that have at least one deposit, as filtered in loadParametri.
     */
    @JvmField val accounts: LiveData<List<Account>> = accountsState

    private val authStartEvent = SingleLiveEvent<Unit>()
    val authStart: LiveData<Unit> = authStartEvent
    /**
     * Fired after a transfer or revocation result is stored in bonifico, and by applyError.
     */
    val submitDoneEvent = SingleLiveEvent<Unit>()
    val submitDone: LiveData<Unit> = submitDoneEvent
    /**
     * Carries only the one-click result, since that branch does not fire submitDone.
     */
    val dispositiveStateState = MutableLiveData<UIDispositiveState>()
    /**
     * Fired only when controllo's check succeeds.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    val resetState = MutableLiveData<Unit>()
    /**
     * Set by stampa; the bytes come straight from the print use case and may be null.
     */
    private val pdfDataState = SingleLiveEvent<ByteArray?>()
    val pdfData: LiveData<ByteArray?> = pdfDataState
    val notificationEvent = SingleLiveEvent<ContattoReqRes2>()
    /**
     * True only when the authorisation result's autosave value matches oK.
     */
    private val beneficiarySavedState = MutableLiveData<Boolean>()
    val beneficiarySaved: LiveData<Boolean> = beneficiarySavedState
    /**
     * The deposit that controllo sends the transfer to; while it is null, controllo does nothing.
     */
    private val selectedDraftState = MutableLiveData<GirofondoAccount?>()
    val selectedDraft: LiveData<GirofondoAccount?> = selectedDraftState

    /**
     * Reads the flag from whichever state was stored last, by onAuthResult or by applyError.
     */
    fun isUrgentTransfer(): Boolean = bonifico.dispositiveState.isRevoca

    /* ---------- GESTIONE AUTENTICAZIONE ---------- */

    fun buildAuthMode(authType: AuthType): AuthMode? {
        // With no pending operation, the elvis returns null without reporting an error, so the
        // later !! calls cannot fail. For example, after autorizza the BONIFICODEPOSITO branch
        // builds a DispositiveAuth on bonifico's id.
        return try {
            when (operationType ?: return null) {
                CDAutenticazioniFunctionType.BONIFICODEPOSITO -> {
                    AuthMode.DispositiveAuth(
                        operationType!!,
                        bonifico.id.toString(),
                        authType
                    )
                }

                CDAutenticazioniFunctionType.ONECLICK -> {
                    AuthMode.DispositiveAuth(
                        operationType!!,
                        operazioneOneClick.id.toString(),
                        authType
                    )
                }

                // A revocation uses the revoke mode but the same transfer id.
                CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO -> {
                    AuthMode.DispositiveRevokeAuth(
                        operationType!!,
                        bonifico.id.toString(),
                        authType = authType
                    )
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            // Unknown operation types end up here too, so the caller gets null and the error goes
            // to handleError.
            handleError(e)
            null
        }
    }

    /**
     * Does nothing when no operation is pending. A result whose disposizione is missing or of the
     * wrong type throws IllegalStateException to the caller. That throw skips the reset at the
     * end, so operationType stays set.
     */
    fun onAuthResult(authResultObj: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        operationType?.let {
            when (it) {
                CDAutenticazioniFunctionType.BONIFICODEPOSITO -> {
                    val ixveBexData = authResultObj?.disposizione as? BonificoSepaData
                        ?: throw IllegalStateException()

                    // The transfer shown on the result screen is the bank's copy, carrying the
                    // result's state and error code.
                    bonifico = ixveBexData.toUIBonifico().copy(
                        dispositiveState = UIDispositiveState(
                            authResultObj.stato,
                            authResultObj.codiceErrore
                        )
                    )

                    // On success the form is reset through refreshBonifico when it is opened again
                    // (loadParametri): the result screen first shows the sent transfer.

                    val beneficiario = authResultObj.autosaveBeneficiario?.value
                    // Must be set before submitDone fires, so the result screen can read it.
                    beneficiarySavedState.setValue(beneficiario == CDAutosaveBeneficiario.oK.value)
                    submitDoneEvent.setValue(Unit)
                }

                CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO -> {
                    val ixveBexData = authResultObj?.disposizione as? BonificoSepaData
                        ?: throw IllegalStateException()

                    // Same as the transfer branch, except the state is built with its third flag
                    // true, as applyError also does.
                    bonifico = ixveBexData.toUIBonifico().copy(
                        dispositiveState = UIDispositiveState(
                            authResultObj.stato,
                            authResultObj.codiceErrore,
                            true
                        )
                    )
                    submitDoneEvent.setValue(Unit)
                }

                // The one-click result is reported through dispositiveStateState, not submitDone.
                CDAutenticazioniFunctionType.ONECLICK -> {
                    val operation = authResultObj?.disposizione as? OneClickData
                        ?: throw IllegalStateException()

                    operazioneOneClick = operation.toUiOneClickOperation().copy(
                        dispositiveState = UIDispositiveState(
                            authResultObj.stato,
                            authResultObj.codiceErrore
                        )
                    )
                    dispositiveStateState.setValue(operazioneOneClick.dispositiveState)
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Cleared so that a later buildAuthMode or result does not reuse this operation.
            operationType = null
        }
    }

    /* ---------- DATA BUILDERS ---------- */

    fun buildBeneficiaryDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // Rows of the beneficiary section, read from the current bonifico; a missing bank name
        // shows as an empty value.
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.ibanbeneficiario.label"),
                bonifico.beneficiaryIban.formatIban()
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.intestatariobeneficiario.label"),
                bonifico.beneficiaryName
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.form.titolo.label"),
                bonifico.executionData.bankName ?: ""
            )
        )
    }

    /**
     * A missing account holder shows as empty text.
     */
    fun buildOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.ibanordinante.label"),
                bonifico.debitIban.formatIban()
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.intestatarioordinante.label"),
                bonifico.orderingAccountHolder ?: ""
            )
        )
    }

    /**
     * Amounts are formatted in the class's EUR currency. A missing commission or total shows as
     * empty text, while a missing settlement date shows as " - ".
     */
    fun buildPaymentDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.importo.label"),
                bonifico.amount.formatAmount(currency)
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.commissioni.label"),
                bonifico.executionData?.commissionAmount?.formatAmount(currency) ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.importototale.label"),
                bonifico.executionData?.totalAmount?.formatAmount(currency) ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.descrizione.label"),
                bonifico.reason
            ),
            //data operazione
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.dataorainserimento.label"),
                bonifico.executionData.insertionTimestamp?.formatDateTime() ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.dataaddebito.label"),
                bonifico.executionData.debitDate?.formatDate() ?: ""
            ),
            //data esecuzione
            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.dataaccredito.label"),
                bonifico.executionData.settlementDate?.formatDate() ?: " - "
            ),

            CDSMultipleDetailActions.DetailAction(
                translate("ixvebex.info.cro.label"),
                bonifico.executionData.cro ?: ""
            ),
        )
    }

    /* ---------- HELPERS & EXTENSIONS ---------- */

    fun refreshBonifico() {
        // Starts a new transfer with a fresh execution date and the default reason and nature. It
        // keeps only the form's fields, so the id, state and execution data of the sent transfer
        // are dropped. For example, after an OK result for 100 with reason "x", the form reopens
        // with 100 and "x" but with no state. The next loadParametri therefore does not refresh
        // again.
        bonifico = createEmptyBonifico().copy(
            amount = bonifico.amount,
            reason = bonifico.reason,
            debitAccount = bonifico.debitAccount,
            debitIban = bonifico.debitIban,
            beneficiaryIban = bonifico.beneficiaryIban,
            beneficiaryName = bonifico.beneficiaryName
        )
    }

    /**
     * Sets the debit account, and also records it in accountState so the carousel selects it
     * again. Its deposit is the first entry under the account id's string key; with no parameters
     * loaded or no entry, the selection is null. loadParametri only shows accounts whose entry is
     * non-empty.
     */
    fun selectBeneficiary(iban: String, id: Long) {
        // Imposta conto e IBAN di valrenex selezionati
        bonifico = bonifico.copy(debitAccount = id, debitIban = iban)
        accountState.accountId = id

        // Dettaglio del conto preso dal risultato già caricato
        selectedDraftState.setValue(draftsResult.value?.ibanDeposito?.get(id.toString())?.get(0))
    }

    /**
     * Each call takes a new execution timestamp.
     */
    private fun createEmptyBonifico(): UIBonifico {
        return UIBonifico(
            executionDate = Date(),
            paymentReason = defaultPaymentReason
        ).copy(movementNature = defaultMovementNature)
    }

    /**
     * Drops the transfer data kept in the BONIFICO repository cache when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.BONIFICO)
    }

    /* The form's loading, check and authorisation (over the deposit use cases). */

    /** The debit account chosen on the form's carousel (selected again when its cards are shown anew). */
    class AccountState {
        /**
         * Null until selectBeneficiary is called.
         */
        @JvmField var accountId: Long? = null
    }

    @JvmField val accountState = AccountState()

    /** The amounts are in euro. */
    private val currency = "EUR"

    /** The debit accounts with their deposits (ibanDeposito), then the form's account cards. */
    fun loadParametri(darkModeOn: Boolean) {
        // A transfer whose result was OK is reset first, so the form keeps its fields but not the
        // sent state. The account filter then keeps only accounts that have deposits. For example,
        // account 1 with deposits and account 2 with no ibanDeposito entry yield a single card. A
        // missing profile looks up the key "null".
        viewModelScope.launch {
            try {
                if (bonifico.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) refreshBonifico()
                val parametri = parametriDepositoUseCase.execute()
                draftsResultState.value = parametri
                val withDeposit = parametri.accounts.orEmpty()
                    .filter { !parametri.ibanDeposito?.get(it.accountProfile?.id.toString()).isNullOrEmpty() }
                // Balances are masked with "*****" when amounts are set to hidden.
                accountsState.value = withDeposit.toAccountCards(
                    !isAmountVisible(), darkModeOn, cardColorHandler, translate("ixvebex.form.saldodisponibile.label"), "*****"
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The bank's check of the transfer to the chosen deposit: priced and kept pending, then the summary. */
    fun controllo(amount: Double, causale: String) {
        // With no deposit chosen, it returns before any change. Otherwise the form values and the
        // deposit's IBAN and holder are copied in first, with null fields becoming empty strings.
        val deposito = selectedDraft.value ?: return
        bonifico = bonifico.copy(
            amount = amount, reason = causale, beneficiaryIban = deposito.iban.orEmpty(),
            beneficiaryName = deposito.holderName.orEmpty()
        )
        viewModelScope.launch {
            try {
                showLoading()
                // The checked transfer replaces the form, and its id is what autorizza,
                // launchRevoca and stampa send.
                bonifico = depositoControlloUseCase.execute(bonifico.toCDBonifico()).toUIBonifico()
                hideLoading()
                navigationEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Asks the bank how the checked transfer is authorised: the answer opens the PIN pad (through uiState). */
    fun autorizza() {
        // Set before the request, even if the request then fails, so that buildAuthMode and
        // onAuthResult take the transfer branch.
        operationType = CDAutenticazioniFunctionType.BONIFICODEPOSITO
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICODEPOSITO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation of the transfer (before its execution date), confirmed on the PIN pad. */
    fun launchRevoca() {
        // The revocation payload is cached before the request, keyed by the same function type.
        operationType = CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO
        // The revocation the PIN pad sends with the credential.
        dispositivaDataCache.setData(CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO, DisposizioneAutenticata(
            revocaBonificoDeposito = AnnullaRequestDeposito(CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO.value, idBonifico = bonifico.id)
        ))
        viewModelScope.launch {
            try {
                // The revocation is requested for the id of the transfer currently shown.
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICODEPOSITO_ANNULLO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation's rows, under the names its screen gives them. */
    fun ordinanteActions() = buildOrdinanteDetails()

    /**
     * Same rows as buildBeneficiaryDetails.
     */
    fun beneficiarioActions() = buildBeneficiaryDetails()

    /**
     * Same rows as buildPaymentDetails.
     */
    fun pagamentoActions() = buildPaymentDetails()

    /** The revocation stopped with [message]: a failed revocation, which the transfer's result shows. */
    fun applyError(message: String) {
        // Builds a KO state that carries the message, with its third flag set as in the revocation
        // result.
        bonifico = bonifico.copy(dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message, true))
        // postValue queues the event, so it is delivered on the main thread even when called from
        // another thread.
        submitDoneEvent.postValue(Unit)
    }

    fun stampa() {
        viewModelScope.launch {
            try {
                // Without a transfer id, the coroutine ends and no PDF event is emitted.
                pdfDataState.value = stampaTipizzataBonificoDettaglioUseCase.execute(bonifico.id ?: return@launch)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
