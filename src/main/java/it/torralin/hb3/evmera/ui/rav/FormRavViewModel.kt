package it.torralin.hb3.evmera.ui.rav

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import it.torralin.hb3.achilleapi.models.Profilo
import app.domain.models.rav.ParametriRavData
import app.domain.resources.ResourceProvider
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.core.lib.domain.usecases.info.InfoPostloginUseCase
import app.core.lib.domain.usecases.profiles.ProfileUseCase
import app.core.lib.domain.usecases.profiles.ProfiliParametriUseCase
import app.mobile.shared.domain.usecases.rav.RavControlloUseCase
import app.mobile.shared.domain.usecases.rav.RavParametriUseCase
import app.mobile.shared.domain.usecases.rav.RavStampaUseCase
import app.mobile.shared.domain.usecases.rav.ValidateRavUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.LiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.lib.utils.extensions.formatDateTime
import app.core.lib.utils.extensions.toStartOfDay
import androidx.lifecycle.MutableLiveData
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIPaymentData
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.launch
import ca.cards.support.formatIban
import tools.ui.support.toCDRav
import java.util.Date
import app.ui.fragment.util.UiState
import app.core.banking.ui.feature.rav.LoadRavTask
import java.util.regex.Pattern

class FormRavViewModel(
    val ravParametriUseCase: RavParametriUseCase,
    private val profiliParametriUseCase: ProfiliParametriUseCase,
    val ravControlloUseCase: RavControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val ravStampaUseCase: RavStampaUseCase,
    private val profiliUseCase: ProfileUseCase,
    private val infoPostloginUseCase: InfoPostloginUseCase,
    private val resourceProvider: ResourceProvider,
    private val validateRavUseCase: ValidateRavUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase,

    ) {

    var currentFunctionType: CDAutenticazioniFunctionType? = null
    var lastRav: UIRav? = null

    val ravDataEvent = MutableLiveData<ParametriRavData>()
    val ravData: LiveData<ParametriRavData> = ravDataEvent

    var rav: UIRav = UIRav()

    val confirmEvent = LiveEvent<Unit>()
    val confirm: LiveData<Unit> = confirmEvent

    val toggleEvent = LiveEvent<Boolean>()

    val closeEvent = LiveEvent<Unit>()
    val close: LiveData<Unit> = closeEvent

    val resetEvent = LiveEvent<Unit>()
    val reset: LiveData<Unit> = resetEvent

    val messageEvent = LiveEvent<String>()
    val message: LiveData<String> = messageEvent

    /** A code read by the scanner: the form opens with it. */
    val messageEventLive: LiveData<String> = message

    /** A code read by the scanner that is not a RAV's: the scanner's toast says so. */
    val navigationEvent = LiveEvent<Unit>()
    val navigationEventLive: LiveData<Unit> = navigationEvent

    val retryEvent = LiveEvent<Unit>()
    val retry: LiveData<Unit> = retryEvent

    val successState = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successState

    val documentEvent = LiveEvent<ByteArray>()
    val document: LiveData<ByteArray> = documentEvent

    val refreshableEvent = MutableLiveData<Unit>()

    val accountsEvent = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = accountsEvent

    var profileEvent = LiveEvent<Profilo>()
    val profile: LiveData<Profilo> = profileEvent

    // Re-evaluated each time the form data changes
    val formValid: LiveData<Boolean> = refreshableEvent.switchMap {
        liveData {
            emit(isValidCode(rav.billNumber ?: ""))
        }
    }

    /**
     * Formats an amount for display, treating a missing amount as zero.
     */
    fun formattedAmount(
        amount: Double?,
        currency: String? = null,
        integerDigits: Int = 14,
        decimalDigits: Int = 10
    ): CharSequence =
        AmountFormatter.format(
            value = amount ?: 0.0,
            intSize = integerDigits,
            decimalSize = decimalDigits,
            language = currentLanguage(),
            currency = currency
        )

    /**
     * Builds the auth mode for a given auth type during the RAV flow.
     */
    fun createAuthMode(authType: AuthType): AuthMode? {
        return try {
            // A null function type returns null straight away without reaching handleError; only
            // the two dispositive types below build a mode.
            when (currentFunctionType ?: return null) {
                CDAutenticazioniFunctionType.PAGRAVSP_ANNULLO -> AuthMode.DispositiveRevokeAuth(
                    functionType = currentFunctionType!!,
                    dispositiveId = rav.entryId.toString(),
                    authType = authType
                )

                CDAutenticazioniFunctionType.PAGRAVSP -> AuthMode.DispositiveAuth(
                    functionType = currentFunctionType!!,
                    dispositiveId = rav.entryId.toString(),
                    authType = authType
                )

                else -> {
                    // Any other function type is routed through handleError by the catch below and
                    // yields null, so callers get null for both unknown and missing types.
                    throw IllegalArgumentException("Operation not handled")
                }

            }

        } catch (ex: Exception) {
            handleError(ex)
            null

        }

    }

    /**
     * Builds the beneficiary details list for the RAV summary screen.
     *
     * @return [ArrayList] of [CDSMultipleDetailActions.DetailAction] formatted with label and value
     *         containing IBAN and beneficiary information from the account statements.
     */
    internal fun buildBeneficiaryDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val debitAccountId = rav.debitAccount

        // If no statement's profiloRapporto id equals the debit account, both details below fall
        // back to empty strings.
        val statement =
            ravDataEvent.getValue()?.statements?.find { item -> item.profiloRapporto?.id == debitAccountId }

        val ibanDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_iban_label).toLabel(),
            statement?.profiloRapporto?.iban?.formatIban() ?: ""
        )

        val beneficiaryDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_intestatario_label).toLabel(),
            statement?.profiloRapporto?.intestazione ?: ""
        )

        return arrayListOf(ibanDetail, beneficiaryDetail)
    }

    /**
     * Builds the list of RAV-specific detail actions for display on the summary screen.
     *
     * @return [ArrayList] of [CDSMultipleDetailActions.DetailAction] including RAV code, amounts
     *         (amount, fees, total), entry date/time, and due date.
     */
    internal fun buildRavDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {

        val ravDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_codice_rav_label).toLabel(),
            rav.billNumber ?: ""
        )

        val amountDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_importo_label).toLabel(),
            formattedAmount(rav.amount, rav.paymentData?.divisa)
        )

        val feeDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_commissioni_label).toLabel(),
            formattedAmount(rav.paymentData?.commissioni, rav.paymentData?.divisa)
        )

        val totalDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_totale_importo_incluse_commissioni_label).toLabel(),
            formattedAmount(rav.paymentData?.importoQuietanza, rav.paymentData?.divisa)
        )

        val entryDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_data_e_ora_inserimento_label).toLabel(),
            rav.paymentData?.dataPrenotazione?.formatDateTime() ?: ""
        )

        val expiryDetail = CDSMultipleDetailActions.DetailAction(
            resourceProvider.getString(R.string.rav_dettaglio_data_scadenza_label).toLabel(),
            rav.dueDate.formatDateTime()
        )

        return arrayListOf(
            ravDetail,
            amountDetail,
            feeDetail,
            totalDetail,
            entryDetail,
            expiryDetail
        )
    }

    /**
     * Resets the authorization status of the current RAV and notifies observers.
     *
     * Sets the RAV status to [CDStatoDisposizione.NON_AUTORIZZATO] and emits a reset event.
     */
    internal fun resetAuthorizationStatus() {
        // Only the state changes; every other field of the RAV is kept by the copy.
        rav = rav.copy(
            state = CDStatoDisposizione.NON_AUTORIZZATO
        )
        resetEvent.setValue(Unit)
    }


    /**
     * Starts the RAV flow by loading data and user information.
     *
     * Shows loading, updates the payment date for new or repeated operations,
     * loads RAV parameters and retrieves postlogin information.
     *
     * @param actionType Context action type (e.g., NEW, REPEAT).
     * @return [LiveData] emitting `true` once initialization completes.
     */
    internal fun startRavFlow(actionType: CDContextActionType?): LiveData<Boolean> {
        // Loading is shown now, but the block below runs only once the returned LiveData is
        // observed, and finishFlow at its end is what hides it again.
        showLoading()

        // Only new and repeated operations get today's date (start of day); other action types
        // keep whatever date the RAV already holds.
        if (actionType == CDContextActionType.NEW || actionType == CDContextActionType.REPEAT) {
            updateDate(Date().toStartOfDay())
        }

        return liveData {
            // If the parameters fail to load, ravData keeps its previous value and later lookups
            // such as the beneficiary details find no statement.
            try {
                ravDataEvent.setValue(ravParametriUseCase.repository.getParametriRav())
            } catch (e: Exception) {
                handleError(e)
            }

            try {
                val profiliSet = profiliUseCase.getProfili()
                val codicePorodotto = profiliSet.datiUtente?.codiceProdotto ?: ""
                val postLoginInfo = infoPostloginUseCase.execute(codicePorodotto)
                successState.setValue(postLoginInfo.ravCameraCaptureEnabled)
            } catch (e: Exception) {
                // A failed profile or postlogin call is treated as enabled, so the flow is never
                // blocked by these lookups.
                successState.setValue(true)
            }

            // Emits true whether or not either load succeeded; the outcome is carried by ravData
            // and success instead.
            emit(true)
            finishFlow()
        }
    }

    /**
     * Updates the description (bill number) and triggers persistence.
     *
     * @param value User-entered description.
     */
    fun setDescription(value: String) {
        // Of the setters, only this one saves a draft; date and account changes are not persisted
        // until the description changes again.
        rav = rav.copy(billNumber = value)
        refreshableEvent.setValue(Unit)
        saveDraftLocally()
    }

    /**
     * Persists the current RAV as a local draft.
     */
    fun saveDraftLocally() {
        viewModelScope.launch {
            try {
                // Failures while saving are passed to handleError rather than dropped.
                rav.let { saveDraftUseCase.save(it.toCDRav()) }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Sets the entry (scheduling) date on both due date and payment data.
     *
     * @param value Entry date selected by the user.
     */
    fun updateDate(value: Date) {
        rav = rav.copy(
            dueDate = value,
            paymentData = (rav.paymentData ?: UIPaymentData()).copy(dataPrenotazione = value)
        )
        refreshableEvent.setValue(Unit)
    }

    /**
     * Updates the debit account ID and triggers a refresh.
     */
    fun setDealId(dealId: Long?) {
        // A null account is stored as -1, so the beneficiary lookup finds no matching statement
        // and shows empty IBAN and holder values.
        rav = rav.copy(debitAccount = dealId ?: -1)
        refreshableEvent.setValue(Unit)
    }

    /**
     * Finalizes the current flow and hides the global loading indicator.
     */
    internal fun finishFlow() {
        hideLoading()
    }

    /**
     * Validates a RAV code format of length 17 containing only digits.
     *
     * @param value Raw code string.
     * @return `true` when valid, otherwise `false`.
     */
    fun isValidCode(value: String): Boolean {
        val code = value.trim()
        // The length check uses the trimmed code, and the digit pattern must match the whole
        // string, so "12345678901234567" passes while a 16-digit code or one containing a letter
        // fails.
        return if (code.length == 17) {
            Pattern.compile("[0-9]+").matcher(code).matches()
        } else false
    }

    private fun String.toLabel(): CharSequence = translate(this)

    /** The check of the form's RAV answered: the summary opens. */
    val errorEventLive: LiveData<Unit> = confirmEvent

    /** The authorisation answered (paid, revoked or refused): the result opens. */
    val resetEventLive: LiveData<Unit> = resetEvent

    /** A RAV taken back (a draft or a scanned code): the form shows it again. */
    val loadingEvent = LiveEvent<Unit>()

    val refreshTrigger: MutableLiveData<Unit> get() = refreshableEvent

    val accountsStateLive: LiveData<List<Account>> = accounts

    val ravFlowLive: LiveData<ParametriRavData> = ravData

    val pdfEventLive: LiveData<ByteArray> = document

    /** Loading and errors of the RAV flow; a disposition waiting for the PIN opens the pad. */
    val errorLiveData: LiveData<UiState> get() = uiState()

    val uiStateLive: LiveData<UiState> get() = uiState()

    /** Whether the form can go on: a 17-digit code, re-checked at every change. */
    fun flowEvents(): LiveData<Boolean> = formValid

    fun currencyCode(): String = rav.paymentData?.divisa ?: "EUR"

    fun refresh() {
        loadingEvent.setValue(Unit)
        refreshableEvent.setValue(Unit)
    }

    fun onAccountChanged() {
        refreshableEvent.setValue(Unit)
        saveDraftLocally()
    }

    /** What the PIN pad could not do goes to the RAV screens' error handling. */
    fun onAuthHostError(e: Exception) {
        stopLoading()
        handleError(e)
    }

    fun onPerformAuthActivationSuccess(e: Exception) = onAuthHostError(e)

    /** Once paid, the RAV left unsent in the form (its local draft) is forgotten. */
    suspend fun saveRav() {
        try {
            deleteDraftsUseCase.execute(it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave.RAV)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** The form's start: today's date, the parameters, the debit accounts and the RAV left unsent. */
    suspend fun loadRav() = LoadRavTask(this)()

    /**
     * Clears the cached RAV repository data.
     */
    override fun onCleared() {
        super.onCleared()
        // Cached RAV repository data is cleared only after the base class has done its own
        // cleanup.
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.RAV)
    }

}
