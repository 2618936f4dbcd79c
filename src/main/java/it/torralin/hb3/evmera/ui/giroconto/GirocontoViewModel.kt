/*
 * Drives a transfer between the user's own accounts, from the form through to authorisation.
 * loadParametri fills the two account carousels. Each setter replaces the immutable bonifico with
 * a copy and saves it as a local draft. transfer() swaps in the bank's checked version and signals
 * navigation, and the build...Details methods turn that version into display rows. authorize,
 * revocaBonifico and creaOneClick each set currentFunctionType and ask for authorisation.
 * buildAuthMode and onAuthorizationResult then branch on that field, so it must be set first, and
 * a handled result clears it.
 */
package it.torralin.hb3.evmera.ui.giroconto

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.bank.transfer.params.SepaTransferParams
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.BonificoSepaParametriUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.mobile.banking.ui.screens.common.saveAuthorizedBonifico
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import androidx.lifecycle.MutableLiveData
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.ui.fragment.util.UiState
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.hb3.achilleapi.models.AnnullaRequest
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import common.util.text.helper.TextHelper
import ca.cards.support.formatIban
import app.ui.mapper.toCDBonifico
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toUiOneClickOperation
import it.torralin.hb3.evmera.ui.common.copy
import ca.cards.support.toAccountCards

/**
 * The last five constructor parameters are only handed to BaseAmountsViewModel. Output is
 * published through EventLiveData and MutableLiveData fields, each exposed read-only except
 * mutableFlag.
 */
class GirocontoViewModel(
    private val girocontoParametriUseCase: BonificoSepaParametriUseCase,
    private val girocontoControlloUseCase: BonificoSepaControlloUseCase,
    private val creaOneClickUseCase: CreaOneClickUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val cardColorHandler: CardColorHandler,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    val mutableFlag = EventLiveData<Boolean>()

    /**
     * The form's current transfer. It is never mutated in place: it is replaced by copy() on each
     * edit, by the bank's checked version in transfer(), and by the authorisation result.
     */
    var bonifico: UIBonifico = createEmptyBonifico()
    /**
     * Replaced by creaOneClick and by the matching authorisation result; its id is what the
     * ordinal-33 branch of buildAuthMode sends.
     */
    var oneClickOperation: UIOperazioneOneClick = UIOperazioneOneClick()
    /**
     * Null until loadBozzaLocale finds a stored draft; once set, later loadBozzaLocale calls fetch
     * nothing. Restoring a draft does not change bonifico itself.
     */
    var draftBonifico: UIBonifico? = null

    /**
     * Fires only after draftBonifico has been set, so an observer can read it.
     */
    private val mutableBozzaLoaded = EventLiveData<Unit>()
    val bozzaLoaded: LiveData<Unit> = mutableBozzaLoaded

    private val mutableBozzaSaved = EventLiveData<Unit>()
    val bozzaSaved: LiveData<Unit> = mutableBozzaSaved

    /**
     * Holds the whole parameters response from loadParametri, not only the two account lists the
     * carousels use.
     */
    private val mutableDraftDetails = MutableLiveData<SepaTransferParams>()
    val draftDetails: LiveData<SepaTransferParams> = mutableDraftDetails

    /**
     * Returns null, so that no dialog opens, when no operation is pending or when the pending one
     * is not handled here.
     */
    fun buildAuthMode(authType: AuthType): AuthMode? {
        return try {
            // The local shadows the property as non-null. A null currentFunctionType returns null
            // at once, without reporting any error.
            val currentFunctionType =
                currentFunctionType ?: return null
            // Ordinals of the CDAutenticazioniFunctionType values handled by this screen
            when (currentFunctionType.ordinal) {
                // The branch is chosen by the enum constant's position, so adding or reordering
                // CDAutenticazioniFunctionType constants changes which branch runs.
                3 -> AuthMode.DispositiveAuth(
                    currentFunctionType,
                    bonifico.id.toString(),
                    authType
                )

                // Uses the same transfer id as the first branch, wrapped in the revoke variant of
                // AuthMode.
                14 -> AuthMode.DispositiveRevokeAuth(
                    currentFunctionType,
                    bonifico.id.toString(),
                    authType = authType
                )

                // Sends oneClickOperation's id instead of the transfer's.
                33 -> AuthMode.DispositiveAuth(
                    currentFunctionType,
                    oneClickOperation.id.toString(),
                    authType
                )

                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (error: Exception) {
            // An unhandled ordinal arrives here as IllegalArgumentException; it is reported and
            // the caller gets null.
            handleError(error)
            null
        }
    }

    private val mutableAuthRequired = EventLiveData<Unit>()
    val authRequired: LiveData<Unit> = mutableAuthRequired

    /**
     * Beneficiary rows: the formatted IBAN, the holder name and the bank name, the last one blank
     * when executionData has none.
     */
    fun buildBeneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.ibanbeneficiario.label"),
                texto = bonifico.beneficiaryIban.formatIban()
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.intestatariobeneficiario.label"),
                texto = bonifico.beneficiaryName,
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.istitutobeneficiario.label"),
                texto = bonifico.executionData.bankName ?: ""
            )
        )
    }

    /**
     * Ordering-side rows; a missing holder name shows as an empty string.
     */
    fun buildOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.ibanordinante.label"),
                texto = bonifico.debitIban.formatIban()
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.intestatarioordinante.label"),
                texto = bonifico.orderingAccountHolder ?: ""
            ),
        )
    }

    /**
     * Every amount is formatted in EUR. Commission, total and the three dates come from
     * executionData and show as empty strings while absent. The insertion time is formatted with
     * date and time; the debit and accounting dates are formatted with date only.
     */
    fun buildImportoDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.importo.label"),
                texto = AmountFormatter.format(bonifico.amount, currency = currency)
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.commissioni.label"),
                texto = bonifico.executionData.commissionAmount?.let {
                    AmountFormatter.format(it, currency = currency)
                } ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.importototale.label"),
                texto = bonifico.executionData.totalAmount?.let {
                    AmountFormatter.format(it, currency = currency)
                } ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.descrizione.label"),
                texto = bonifico.reason
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.dataorainserimento.label"),
                texto = bonifico.executionData.insertionTimestamp?.let { DateUtils.formatDateTime(it) }
                    ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.dataaddebito.label"),
                texto = bonifico.executionData.debitDate?.let { DateUtils.formatDate(it) }
                    ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate("giroconto.info.dataaccredito.label"),
                texto = bonifico.executionData.accountingDate?.let { DateUtils.formatDate(it) }
                    ?: ""
            )
        )
    }

    /**
     * With no pending operation this does nothing. The first handled result clears
     * currentFunctionType, so a second callback for the same operation is ignored.
     */
    fun onAuthorizationResult(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        val fn = currentFunctionType
        if (fn != null) {
            when (fn.ordinal) {
                3 -> {
                    // A missing result, or a disposizione that is not a BonificoSepaData, throws
                    // IllegalStateException out of this method and leaves currentFunctionType set.
                    bonifico =
                        (esito?.disposizione as? BonificoSepaData)?.toUIBonifico()
                            ?.copy(
                                dispositiveState = UIDispositiveState(
                                    esito!!.stato,
                                    esito.codiceErrore
                                )
                            )
                            ?: throw IllegalStateException()
                    // Only an oK outcome is saved as an authorised transfer. The save is launched
                    // and not awaited, so authSuccess below fires before the save completes, and
                    // it fires for other outcomes too.
                    if (esito!!.stato === CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                        viewModelScope.launch {
                            bonifico.saveAuthorizedBonifico(this@GirocontoViewModel)
                        }
                    }
                    mutableAuthSuccess.value = Unit
                }

                14 -> {
                    // Same rebuild as the first branch, but with a third, true argument to
                    // UIDispositiveState and no save.
                    bonifico =
                        (esito?.disposizione as? BonificoSepaData)?.toUIBonifico()
                            ?.copy(
                                dispositiveState = UIDispositiveState(
                                    esito!!.stato,
                                    esito.codiceErrore,
                                    true
                                )
                            )
                            ?: throw IllegalStateException()
                    mutableAuthSuccess.value = Unit
                }

                33 -> {
                    // Replaces oneClickOperation rather than bonifico; a missing result or a
                    // disposizione that is not a OneClickData throws here as well.
                    oneClickOperation =
                        ((esito?.disposizione as? OneClickData)?.toUiOneClickOperation()
                            ?.copy(
                                dispositiveState = UIDispositiveState(
                                    esito!!.stato,
                                    esito.codiceErrore
                                )
                            ))
                            ?: throw IllegalStateException()
                    // This outcome is published on dispositiveState instead of authSuccess.
                    mutableDispositiveState.value = oneClickOperation.dispositiveState
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Reached only after a branch completes; a throw in any branch skips it.
            currentFunctionType = null
        }
    }

    /**
     * Cards for the crediting carousel, built from giroTransferAccounts.
     */
    private val mutableBeneficiaryAccounts = MutableLiveData<List<Account>>()
    val beneficiaryAccounts: LiveData<List<Account>> = mutableBeneficiaryAccounts

    /**
     * Cards for the debiting carousel, built from accounts.
     */
    private val mutableOrdinanteAccounts = MutableLiveData<List<Account>>()
    val ordinanteAccounts: LiveData<List<Account>> = mutableOrdinanteAccounts

    /**
     * Fires after a transfer or revocation result, whatever its outcome.
     */
    private val mutableAuthSuccess = EventLiveData<Unit>()
    val authSuccess: LiveData<Unit> = mutableAuthSuccess

    private val mutableDispositiveState = MutableLiveData<UIDispositiveState>()
    val dispositiveState: LiveData<UIDispositiveState> = mutableDispositiveState

    /**
     * Fires only after transfer() has stored the bank's checked bonifico.
     */
    private val mutableNavigation = EventLiveData<Unit>()
    val navigation: LiveData<Unit> = mutableNavigation

    /**
     * The receipt bytes returned to print().
     */
    private val mutableSignature = EventLiveData<ByteArray>()
    val signature: LiveData<ByteArray> = mutableSignature

    /**
     * Set by authorize, revocaBonifico and creaOneClick, and read by buildAuthMode and
     * onAuthorizationResult. It stays set if an authorisation request fails.
     */
    var currentFunctionType: CDAutenticazioniFunctionType? = null

    private var draftId: Long? = null
    private var dirty: Boolean = false

    /**
     * Emits false whenever the debiting and crediting IBANs are equal, including when both are
     * null.
     */
    private val mutableEnabled = EventLiveData<Boolean>()
    val enabled: LiveData<Boolean> = mutableEnabled

    // Restores the last local draft only while the form is still incomplete
    fun loadBozzaLocale() {
        // For example, an amount of 0.0 with every other field filled still counts as incomplete
        // and triggers a load; a complete form loads nothing.
        if (bonifico.debitAccount > 0 &&
            !bonifico.debitIban.isNullOrEmpty() &&
            !bonifico.beneficiaryIban.isNullOrEmpty() &&
            !bonifico.beneficiaryName.isNullOrEmpty() &&
            bonifico.amount != 0.0 &&
            !bonifico.reason.isNullOrEmpty()
        ) {

        } else {
            viewModelScope.launch {
                try {
                    // Checked inside the coroutine, so a draft already restored is not fetched
                    // again.
                    if (draftBonifico != null) {
                        return@launch
                    }
                    val draft = getLastDraftUseCase.execute(TipologiaDraftAutosave.GIROCONTO)
                    // Any other draft type, or no draft at all, leaves draftBonifico null and
                    // fires nothing.
                    if (draft is BonificoSepaData) {
                        draftBonifico = draft.toUIBonifico()
                        mutableBozzaLoaded.value = Unit
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    fun isSchemaFlagSet(): Boolean {
        return bonifico.dispositiveState.isRevoca
    }

    /**
     * Starts a new transfer that keeps the six form fields. Every other field, such as id,
     * executionData and dispositiveState, takes createEmptyBonifico's value, so executionDate
     * becomes the current date again.
     */
    fun refreshBonifico() {
        val defaultBonifico = createEmptyBonifico()
        bonifico =
            defaultBonifico.copy(
                amount = bonifico.amount,
                reason = bonifico.reason,
                debitAccount = bonifico.debitAccount,
                debitIban = bonifico.debitIban,
                beneficiaryIban = bonifico.beneficiaryIban,
                beneficiaryName = bonifico.beneficiaryName
            )
    }

    /**
     * Fire-and-forget. Each setter calls this, so every edit writes the whole bonifico as the
     * draft, and a failed save is only reported.
     */
    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                saveDraftUseCase.execute(bonifico.toCDBonifico())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * enabled is recomputed after the copy, so the check compares the new beneficiary with the
     * current debit IBAN.
     */
    fun setBeneficiaryByIban(iban: String, name: String) {
        bonifico = bonifico.copy(beneficiaryIban = iban, beneficiaryName = name)
        mutableEnabled.value = bonifico.debitIban != bonifico.beneficiaryIban
        saveBozzaLocale()
    }

    /**
     * For example, picking IBAN X to debit while X is already the beneficiary emits false;
     * changing either side to a different IBAN emits true.
     */
    fun setAccountById(iban: String, id: Long) {
        bonifico = bonifico.copy(debitAccount = id, debitIban = iban)
        mutableEnabled.value = bonifico.debitIban != bonifico.beneficiaryIban
        saveBozzaLocale()
    }

    // PARAMETRI, CONTROLLO E AUTORIZZAZIONE -------------------------------------------------

    val currency = "EUR"

    /** The accounts of the bank's parameters: those to debit and those to credit, as the carousels' cards. */
    fun loadParametri(darkTheme: Boolean) {
        // hideLoading is skipped on failure, which leaves it to handleError.
        viewModelScope.launch {
            try {
                showLoading()
                val params = girocontoParametriUseCase.execute()
                mutableDraftDetails.value = params
                // A local helper so both lists share the same theme, colours and labels. Amounts
                // are hidden whenever isAmountVisible() is false at load time.
                fun cards(accounts: List<app.correspondence.dto.AccountStatement>) = accounts.toAccountCards(
                    !isAmountVisible(), darkTheme, cardColorHandler,
                    translate("giroconto.form.saldodisponibile.label"), translate("giroconto.form.importonascosto.label")
                )
                mutableOrdinanteAccounts.value = cards(params.accounts)
                mutableBeneficiaryAccounts.value = cards(params.giroTransferAccounts)
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Stores the amount as given, with no rounding or range check, then saves the draft.
     */
    fun setAmount(amount: Double) {
        bonifico = bonifico.copy(amount = amount)
        saveBozzaLocale()
    }

    fun setReason(reason: String) {
        bonifico = bonifico.copy(reason = reason)
        saveBozzaLocale()
    }

    /** The bank checks and prices the transfer (no fee between own accounts); then the summary. */
    fun transfer() {
        viewModelScope.launch {
            try {
                showLoading()
                // The checked bonifico then feeds the detail rows and supplies the id used by
                // authorize, print, creaOneClick and revocaBonifico.
                bonifico = girocontoControlloUseCase.execute(bonifico.toCDBonifico()).toUIBonifico()
                hideLoading()
                mutableNavigation.value = Unit
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The summary's confirmation: the bank says how the transfer is authorised, and the PIN pad opens. */
    fun authorize() {
        // Set before the launch, so it stays set even if the request fails.
        currentFunctionType = CDAutenticazioniFunctionType.BONIFICOGIRO
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICOGIRO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The transfer's receipt, to share. */
    fun print() {
        viewModelScope.launch {
            try {
                // A null id is sent as -1.
                mutableSignature.value = stampaTipizzataBonificoDettaglioUseCase.execute(bonifico.id ?: -1)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Forgets the form's local draft once the transfer has been sent. */
    suspend fun deleteBozzaLocale() {
        // Suspends until the deletion finishes. Unlike the other draft calls, a failure here
        // propagates to the caller.
        deleteDraftsUseCase.execute(TipologiaDraftAutosave.GIROCONTO)
    }

    /** A label, under the name the One-Click and revocation screens give the key. */
    fun translate(i18nKey: String, vararg arguments: String): CharSequence =
        arguments.foldIndexed(translate(i18nKey).toString()) { i, text, arg -> text.replace("%${i + 1}", arg) }

    /** The screen's errors and the bank's requests for a credential. */
    val userSchemaUseCase: LiveData<UiState> get() = uiState()

    /** The bank asks for [authType]: the PIN pad opens over [fragment]. */
    fun onAuthTypeSelection(fragment: Fragment, authType: AuthType) {
        // When buildAuthMode returns null, no dialog opens; errors from the dialog go to
        // handleError.
        buildAuthMode(authType)?.let { fragment.openAuthDialogFragment(it, ::handleError) }
    }

    /** The bank asks for the DP310 token's OTP: the screen opens the token's dialog (authRequired). */
    @Suppress("UNUSED_PARAMETER")
    fun onOTPSubmit(authType: AuthType) {
        // authType is ignored; only the event is emitted.
        mutableAuthRequired.value = Unit
    }

    /** The bank checks the sent transfer's One-Click named [alias], then it is authorised on the PIN pad. */
    fun creaOneClick(alias: String) {
        viewModelScope.launch {
            try {
                showLoading()
                // The One-Click is tied to the transfer's function type and the transfer id, with
                // a null id sent as -1.
                oneClickOperation = creaOneClickUseCase.execute(alias, CDAutenticazioniFunctionType.BONIFICOGIRO.value, bonifico.id ?: -1)
                    .toUiOneClickOperation()
                // Set only after creation succeeds. If creation fails, the previous value stays
                // and no authorisation is requested.
                currentFunctionType = CDAutenticazioniFunctionType.ONECLICK
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.ONECLICK, oneClickOperation.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation of the transfer (before its execution date), confirmed on the PIN pad. */
    fun revocaBonifico() {
        // The revocation is cached synchronously, before the request is launched. A failed request
        // leaves both the cache entry and currentFunctionType set.
        currentFunctionType = CDAutenticazioniFunctionType.BONIFICOGIRO_ANNULLO
        // The revocation the PIN pad sends with the credential.
        dispositivaDataCache.setData(CDAutenticazioniFunctionType.BONIFICOGIRO_ANNULLO, DisposizioneAutenticata(
            revocaBonifico = AnnullaRequest(CDAutenticazioniFunctionType.BONIFICOGIRO_ANNULLO.value, idBonifico = bonifico.id)
        ))
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICOGIRO_ANNULLO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation's or the One-Click's authorisation stopped with [message]: the screen shows it. */
    fun onRevocaError(message: String) = handleError(Exception(message))

    /**
     * Same handling as onRevocaError: the message is wrapped in a plain Exception.
     */
    fun onOneClickError(message: String) = handleError(Exception(message))

    /** The screen's last error (an authorisation asked for and answered) is over: the screen is idle. */
    fun clearErrorState() = hideLoading()

    override fun onCleared() {
        super.onCleared()
        // Runs once, when the ViewModel is discarded, after the base cleanup.
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.BONIFICO)
    }

    /**
     * Also used by refreshBonifico. executionDate is read at each call, not when the ViewModel was
     * created.
     */
    fun createEmptyBonifico(): UIBonifico {
        return UIBonifico(
            executionDate = TextHelper.currentDate(),
            paymentReason = MOTIVAZIONE_DEFAULT,
            movementNature = NATURA_DEFAULT
        )
    }

    /**
     * Defaults for every new bonifico, computed once when the companion is initialised and exposed
     * to Java as static fields.
     */
    companion object {
        @JvmField
        val MOTIVAZIONE_DEFAULT = MotivazionePagamento.GIRO.getValue()
        @JvmField
        val NATURA_DEFAULT = NaturaMovimento.SCT.getValue()
    }
}
