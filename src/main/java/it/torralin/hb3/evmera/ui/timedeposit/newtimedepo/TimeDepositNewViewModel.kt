/*
 * Drives the screens that open a new time deposit and revoke one, keeping the deposit being built
 * as a UITimeDeposit that each step replaces with a copy and exposing the chosen account, price
 * list and one-shot signals as LiveData. The user picks an account and a price list,
 * simulaApertura has the bank price the deposit and fires success, and confirm and SIMULA_REVOCA
 * launch the imported confirm and revocation coroutines. Before an authorisation, functionType
 * (and, for a revocation, reference) must be set, as revocaCoroutine does. createAuthMode reads
 * them to build the PIN pad's request, and onAuthorizationResult stores the bank's outcome, fires
 * refresh and clears them. Summary and account rows are rebuilt on each call from the current
 * deposit, with translated labels and locale formatting.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.timedeposit.coroutines.loadListini as loadListiniCoroutine
import ui.timedeposit.coroutines.loadParametri
import ui.timedeposit.coroutines.doConfirm
import ui.timedeposit.coroutines.simulaRevoca
import app.ui.fragment.util.UiState

import androidx.lifecycle.MutableLiveData

import shared.cards.support.toUiTimeDeposit

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UITimeDeposit
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.MultipleDetailAction
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit

import java.util.Date

import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import app.core.lib.ui.common.formatNumber
import app.core.lib.ui.common.formatRate
import app.data.repositories.DateUtils
import o.a.a.d.d.timedeposit.TimeDepositParameters
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.lib.domain.usecases.timedeposit.ListiniUseCase
import app.core.lib.domain.usecases.timedeposit.ParametersUseCase
import app.core.lib.domain.usecases.timedeposit.SimulaAperturaUseCase
import app.core.lib.domain.usecases.timedeposit.SimulaEstinzioneUseCase

/**
 * The timedeposit use cases and the card colour handler are kept as properties; the language,
 * translation, loading, visibility and error handlers only go on to BaseViewModel.
 */
class TimeDepositNewViewModel(
    val parametriUseCase: ParametersUseCase,
    val listiniUseCase: ListiniUseCase,
    private val simulaAperturaTimeDepositUseCase: SimulaAperturaUseCase,
    val simulaEstinzioneUseCase: SimulaEstinzioneUseCase,
    val dispositivaUseCase: ActivationUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val cardColorHandler: CardColorHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase
) {
    /**
     * Set once from isValid() when the view model is built; no load is counted yet, so it starts
     * true, and no method of this class sets it again.
     */
    val canSubmit: MutableLiveData<Boolean> = MutableLiveData(isValid())

    val detailMutable = MutableLiveData<TimeDepositParameters>()
    val detail: LiveData<TimeDepositParameters> get() = detailMutable

    val accountsMutable = SingleLiveEvent<List<Account>>()
    val accounts: LiveData<List<Account>> get() = accountsMutable

    private val successMutable = SingleLiveEvent<Unit>()
    val success: LiveData<Unit> get() = successMutable

    private val refreshMutable = SingleLiveEvent<Unit>()
    val refresh: LiveData<Unit> get() = refreshMutable

    val listiniMutable = SingleLiveEvent<List<TimeDepositPriceList>>()
    val listini: LiveData<List<TimeDepositPriceList>> get() = listiniMutable

    private val selectedListinoMutable = MutableLiveData<TimeDepositPriceList>()
    val selectedListino: LiveData<TimeDepositPriceList> get() = selectedListinoMutable

    private val selectedAccountMutable = MutableLiveData<Account>()
    val selectedAccount: LiveData<Account> get() = selectedAccountMutable

    private val timeDepositMutable = MutableLiveData<CDTimeDeposit>()

    /**
     * Count of loads still running: onPendingRequestDone lowers it and isValid reads it.
     */
    var pendingRequests = 0

    /**
     * Which authorisation is under way; null means none, so createAuthMode returns null and
     * onAuthorizationResult does nothing.
     */
    var functionType: CDAutenticazioniFunctionType? = null
    var initialized = false
    /**
     * The id of the early closing being authorised; revocaCoroutine sets it, and each
     * authorisation outcome clears it.
     */
    var reference = ""

    /**
     * Never mutated in place: selectListino, updateTimeDeposit, simulaApertura, setTimeDeposit and
     * onAuthorizationResult each swap in a new value.
     */
    internal var timeDeposit: UITimeDeposit = createEmptyTimeDeposit()

    fun selectAccount(account: Account) {
        selectedAccountMutable.value = account
    }

    fun selectListino(listino: TimeDepositPriceList) {
        selectedListinoMutable.value = listino
        // The list code is what simulaApertura later sends as listino.
        timeDeposit = timeDeposit.copy(listing = listino.listCode)
    }

    fun updateTimeDeposit(chapterStatement: String, chapterStatementId: Long) {
        // Only the id is stored, as the account to debit; chapterStatement is not kept.
        timeDeposit = timeDeposit.copy(debitAccount = chapterStatementId)
    }

    /**
     * Returns null when functionType is null, or when the type is not one of the two handled ones;
     * that IllegalArgumentException is reported through handleError instead of reaching the
     * caller.
     */
    fun createAuthMode(authType: AuthType): AuthMode? =
        try {
            createAuthModeWithTimeDeposit(authType)
        } catch (e: Exception) {
            handleError(e)
            null
        }

    private fun createAuthModeWithTimeDeposit(authType: AuthType) =
        functionType?.let {
            when (it) {
                CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO -> {
                    // A purchase is authorised under the priced deposit's own id, turned into a
                    // string.
                    AuthMode.DispositiveAuth(it, timeDeposit.timeDepositId.toString(), authType)
                }
                CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO -> {
                    // A revocation is authorised under the id kept by revocaCoroutine.
                    AuthMode.DispositiveAuth(it, reference, authType)
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }

    fun onAuthorizationResult(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Cleared first, so it is empty after any outcome, even when no authorisation was pending.
        reference = ""
        functionType?.let {
            when (it) {
                CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO -> {
                    val timeDeposit: CDTimeDeposit =
                        (esito?.disposizione as? CDTimeDeposit) ?: throw IllegalStateException()
                    this.timeDeposit = timeDeposit.toUiTimeDeposit()
                        .copy(
                            dispositiveState = UIDispositiveState(esito!!.stato, esito.codiceErrore)
                        )
                    // Observers of refreshData move the summary on to the result.
                    refreshMutable.value = Unit
                }
                CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO -> {
                    val timeDeposit: CDTimeDeposit =
                        (esito?.disposizione as? CDTimeDeposit) ?: throw IllegalStateException()
                    this.timeDeposit = timeDeposit.toUiTimeDeposit()
                        .copy(
                            dispositiveState = UIDispositiveState(
                                esito!!.stato,
                                esito.codiceErrore,
                                true
                            )
                        )
                    // Observers of actions move the revocation on to the result.
                    refreshMutable.value = Unit
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Reached only after a handled branch, so a second outcome without a new functionType
            // is ignored.
            functionType = null
        }
    }

    /**
     * Seven rows in a fixed order; the product falls back to the selected price list's
     * description, then to an empty string.
     */
    fun buildTimeDepositDetails(): ArrayList<MultipleDetailAction> {
        return arrayListOf(
            MultipleDetailAction(
                translate("timedeposit.info.vincolo.label"),
                timeDeposit.productDescription ?: selectedListino.value?.productDescription ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.importo.label"),
                timeDeposit.amount.formatAmount(currentLocale())
            ),
            MultipleDetailAction(
                translate("elencotimedeposit.info.tasso.label"),
                timeDeposit.operationRate?.formatRate(
                    16, 16, currentLocale(),
                    minFractionDigits = 3,
                    maxFractionDigits = 3
                ) ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.periodovincolo.label"),
                formatDuration(
                    timeDeposit.effectiveDate,
                    timeDeposit.expiryDate
                ) ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.interessinetti.label"),
                timeDeposit.interest?.formatNumber(16, 12, currentLocale()) ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.commissioni.label"),
                timeDeposit.commission?.formatNumber(16, 12, currentLocale()) ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.penale.label"),
                StringBuffer(timeDeposit.penalty?.formatNumber(16, 12, currentLocale()) ?: "")
                    .append(" (")
                    .append(
                        timeDeposit.penaltyRate?.formatRate(
                            16, 16, currentLocale(),
                            minFractionDigits = 3,
                            maxFractionDigits = 3
                        ) ?: ""
                    )
                    .append(")")
                    .toString()
            )
        )
    }

    /**
     * Fills the translated template's %1 and %2 with the formatted start and end dates; if either
     * date is missing, the template comes back unchanged.
     */
    fun formatDuration(dataDecorrenza: Date?, dataScadenza: Date?) =
        translate("timedeposit.info.duratadalal.label")
            .toString()
            .run {
                if (dataDecorrenza != null) {
                    val da = DateUtils.formatDate(dataDecorrenza)
                    if (dataScadenza != null) {
                        val al = DateUtils.formatDate(dataScadenza)
                        // For example, a template containing "%1" and "%2" gets the start date in
                        // place of %1 and the expiry date in place of %2.
                        replace("%1", da).replace("%2", al)
                    } else {
                        this
                    }
                } else {
                    this
                }
            }

    fun createEmptyTimeDeposit(): UITimeDeposit {
        return UITimeDeposit()
    }

    fun buildAccountDetails(): ArrayList<MultipleDetailAction> {
        return arrayListOf(
            MultipleDetailAction(
                translate("timedeposit.info.iban.label"),
                selectedAccount.value?.iban ?: ""
            ),
            MultipleDetailAction(
                translate("timedeposit.info.intestatario.label"),
                selectedAccount.value?.holderName ?: ""
            )
        )
    }

    /**
     * With 2 loads counted, the first call leaves 1 and keeps the loader; the second leaves 0 and
     * hides it. A call at 0 goes to -1 and hides it again.
     */
    fun onPendingRequestDone() {
        pendingRequests--
        if (pendingRequests < 1) {
            notifyRequestsDone()
        }
    }

    /** The deposit chosen elsewhere (to view, authorise or revoke). */
    fun setTimeDeposit(timeDeposit: UITimeDeposit) {
        this.timeDeposit = timeDeposit
    }

    /** The deposit as the summary and the result show it. */
    val state: UITimeDeposit get() = timeDeposit

    /** The authorisation's outcome is in: the summary goes on to the result. */
    val refreshData: LiveData<Unit> get() = refresh

    /** The amounts' visibility, as the accounts' cards show them. */
    val refreshAmountVisibility = MutableLiveData(isAmountVisible())

    /**
     * Prefers the base class's amountVisibility and falls back to the local value only when that
     * is null.
     */
    fun balanceUpdates(): LiveData<Boolean> = amountVisibility ?: refreshAmountVisibility

    /** Loads, checks and authorisations of the summary. */
    fun operationState(): LiveData<UiState> = uiState

    /** The currency of the chosen account (euro when it gives none). */
    fun currencyCode(): String = selectedAccount.value?.details?.currencyCode ?: "EUR"

    /** The chosen account's IBAN, which the carousel keeps selected. */
    fun currentReference(): String? = selectedAccount.value?.iban

    fun loadParameters() {
        // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { loadParametri() }
    }

    fun loadListini() {
        viewModelScope.launch { loadListiniCoroutine() }
    }

    /** No load is still running. */
    fun isValid(): Boolean = pendingRequests < 1

    /**
     * Hides the loader of BaseViewModel.
     */
    fun notifyRequestsDone() = hideLoading()

    fun ordinanteActions() = buildAccountDetails()

    fun datiOperazioneActions() = buildTimeDepositDetails()

    /**
     * Builds the same rows as datiOperazioneActions; each call returns a new list.
     */
    fun pagamentoActions() = buildTimeDepositDetails()

    private val errorMessage = SingleLiveEvent<String>()

    /** The message of the PIN pad's stop. */
    val error: LiveData<String> get() = errorMessage

    /** The PIN pad stopped with [message]. */
    fun onError(message: String) {
        // The message goes to the screen through error and is also passed, wrapped in an
        // Exception, to the shared error handling.
        errorMessage.value = message
        handleError(Exception(message))
    }

    /** The deposit's product, as the revocation shows it. */
    val title: LiveData<CharSequence> get() = MutableLiveData(timeDeposit.productDescription.orEmpty())

    /** The early closing's outcome is in: the revocation goes on to the result. */
    val actions: LiveData<Unit> get() = refresh

    /**
     * The bank prices a deposit of [amount] from the chosen account under the chosen price list and keeps it
     * for its authorisation; the priced deposit goes to the summary ([success]).
     */
    fun simulaApertura(amount: Double) {
        // The loader is shown first, and hideLoading in finally clears it whether pricing succeeds
        // or fails; a failure only reaches handleError, so success does not fire.
        viewModelScope.launch {
            try {
                showLoading()
                // The request carries the debit account and price list picked earlier, the amount,
                // today's date and no sharing.
                val priced = simulaAperturaTimeDepositUseCase.execute(
                    CDTimeDeposit(timeDeposit.debitAccount, amount, Date(), listino = timeDeposit.listing, condivisione = emptyList())
                )
                // The priced deposit replaces the whole local one, so any field it leaves out is
                // lost.
                timeDeposit = priced.toUiTimeDeposit()
                successMutable.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** Confirms the summary: the bank asks for the authorisation of the priced deposit. */
    fun confirm() {
        // The imported doConfirm runs on viewModelScope.
        viewModelScope.launch { doConfirm() }
    }

    /** The revocation's confirm: the bank prices the early closing of the deposit. */
    fun SIMULA_REVOCA() {
        // The imported simulaRevoca runs on viewModelScope.
        viewModelScope.launch { simulaRevoca() }
    }

    /** The early closing priced by the bank, kept under [id], waits for its authorisation (the PIN pad). */
    suspend fun revocaCoroutine(id: String) {
        try {
            // functionType and reference are set before the call, so createAuthMode and
            // onAuthorizationResult can find them. If execute throws, the error goes to
            // handleError and both values stay set.
            functionType = CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO
            reference = id
            dispositivaUseCase.execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO, id)
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
