/*
 * Backs the MAV payment form by holding its state in an immutable UIMav that each edit replaces
 * with a copy, loading the MAV parameters and a camera-capture flag, and building the detail rows
 * the screen lists. Edits to the code, date or account post to mavUpdateTrigger, and switchedMav
 * turns each post into whether the form is complete. startMavFlow fills mavDetails, which
 * ibanDetails, detailsLiveData and getMav read; until then they see null. Results and errors reach
 * the screen through the LiveData fields, and onCleared clears the MAV repository cache.
 */
package it.torralin.hb3.evmera.ui.mav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.domain.models.mav.ParametriMavResult
import app.mav.coroutines.CheckMavContinuation
import app.mav.coroutines.DeleteBozzaLocaleContinuation
import app.mav.coroutines.GetParametersContinuation
import app.profilo.model.ScreenParameters
import app.domain.resources.ResourceProvider
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.core.lib.domain.usecases.info.InfoPostloginUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.lib.domain.usecases.mav.MavControlloUseCase
import app.core.lib.domain.usecases.mav.MavParametriUseCase
import app.core.lib.domain.usecases.mav.MavStampaUseCase
import app.core.lib.domain.usecases.mav.ValidateMavUseCase
import app.core.lib.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.core.lib.domain.usecases.profiles.ProfileUseCase
import app.core.lib.domain.usecases.profiles.ProfiliParametriUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.lib.ui.common.formatAmountText
import app.core.lib.utils.extensions.formatDateTime
import app.core.lib.utils.extensions.normalizeDate
import ca.cards.support.formatIban
import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import common.ui.helpers.toMavDraft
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
import java.util.Date
import java.util.Locale
import app.ui.fragment.util.UiState

class FormMavViewModel(
    val mavParametriUseCase: MavParametriUseCase,
    private val profiliParametriUseCase: ProfiliParametriUseCase,
    val mavControlloUseCase: MavControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler :CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val mavStampaUseCase: MavStampaUseCase,
    private val profiliUseCase: ProfileUseCase,
    private val infoPostloginUseCase : InfoPostloginUseCase,
    private val resourceProvider: ResourceProvider,
    private val validateMavUseCase: ValidateMavUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(
    translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    // Memorizza il function type corrente per buildAuthMode
    var currentFunctionType: CDAutenticazioniFunctionType? = null

    /**
     * Null until the parameters load succeeds; a failed load in startMavFlow leaves the previous
     * value in place.
     */
    var mavDetails: ParametriMavResult? = null

    var previousMav: UIMav? = null

    /**
     * Never changed in place: every setter assigns a new copy, and getMav relies on that to
     * detect, by reference, whether a check replaced it.
     */
    var uiMav = UIMav()

    val refreshTrigger = EventLiveData<Unit>()
    val refresh: LiveData<Unit> = refreshTrigger

    private val loadingTrigger = EventLiveData<Boolean>()

    val errorTrigger = EventLiveData<Unit>()


    val error: LiveData<Unit> = errorTrigger

    val resetTrigger = EventLiveData<Unit>()
    val reset: LiveData<Unit> = resetTrigger

    val messageTrigger = EventLiveData<String>()

    val message: LiveData<String> = messageTrigger

    val successTrigger = EventLiveData<Unit>()
    val success: LiveData<Unit> = successTrigger

    /**
     * A plain MutableLiveData, so an observer that subscribes later still gets the last
     * camera-capture flag.
     */
    private val statusTrigger = MutableLiveData<Boolean>()

    val status: LiveData<Boolean> = statusTrigger

    val pdfTrigger = EventLiveData<ByteArray?>()

    val pdf: LiveData<ByteArray?> = pdfTrigger

    val mavUpdateTrigger = MutableLiveData<Unit>()

    val accountsTrigger = MutableLiveData<List<Account>?>()

    val accounts: LiveData<List<Account>?> = accountsTrigger

    private var draftTrigger = EventLiveData<ScreenParameters>()
    val draft: LiveData<ScreenParameters> = draftTrigger

    /**
     * Each post to mavUpdateTrigger starts a new one-shot liveData that reads uiMav when it runs.
     * With a valid numeric code and account 42 it emits true; with contoValrenex at -1 it emits
     * false whatever the code.
     */
    val switchedMav: LiveData<Boolean> = mavUpdateTrigger.switchMap {
        liveData {
            emit(isValidNumericCode(uiMav.numeroBollettino) && uiMav.contoValrenex != -1L)
        }
    }

    /**
     * A null amount is shown as 0.0 rather than left blank, so rows with no data still show a
     * formatted zero.
     */
    fun formatAmount(
        amount: Double?,
        currency: String? = null,
        maxIntegerDigits: Int = 14,
        maxDecimalDigits: Int = 10
    ): CharSequence =
        formatAmountText(amount ?: 0.0, maxIntegerDigits, maxDecimalDigits, currentLanguage(), currency)

    fun buildAuthMode(authType: AuthType): AuthMode? {
        return try {
            // With no function type set, null is returned without going through onError.
            val functionType = currentFunctionType ?: return null

            // the supported function types are matched by their position in the enum
            when (functionType.ordinal) {
                // Ordinal 5 authorises the dispositive; ordinal 15 revokes it. Both use uiMav.id
                // as the dispositive id.
                5 -> {
                    AuthMode.DispositiveAuth(
                        functionType = functionType,
                        dispositiveId = uiMav.id.toString(),
                        authType = authType
                    )
                }
                15 -> {
                    AuthMode.DispositiveRevokeAuth(
                        functionType = functionType,
                        dispositiveId = uiMav.id.toString(),
                        authType = authType
                    )
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            // Any other ordinal throws, and the exception is reported here, so callers only ever
            // see null for unsupported types.
            onError(e)
            null
        }
    }

    fun ibanDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // If no statement matches contoValrenex, for example with -1 or no parameters loaded, both
        // IBAN and holder show as empty strings.
        val account = mavDetails?.accountStatements?.find { it.profiloRapporto?.id == uiMav.contoValrenex }
        // The labels go through wrapLabel, so they are translated after being read from resources.
        val actions =
            arrayOf(
                CDSMultipleDetailActions.DetailAction(
                    resourceProvider.getString(R.string.mav_dettaglio_iban_label).wrapLabel(),
                    account?.profiloRapporto?.iban
                        ?.let { iban -> formatIban(iban) }.orEmpty()
                ),
                CDSMultipleDetailActions.DetailAction(
                    resourceProvider.getString(R.string.mav_dettaglio_intestatario_label)
                        .wrapLabel(),
                    account?.profiloRapporto?.intestazione.orEmpty()
                )
            )
        return arrayListOf(*actions)
    }

    fun paymentDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // Seven rows in a fixed order. The amount comes from uiMav.importo, while fees, total and
        // dates come from uiPaymentData. If that is null, fees and total show 0.0 and the three
        // dates show empty strings.
        val actions =
            arrayOf(
                uiMav.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_codice_mav_label).wrapLabel(),
                        it.numeroBollettino
                    )
                },
                uiMav.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_importo_label).wrapLabel(),
                        formatAmount(it.importo, (it.uiPaymentData?.divisa))
                    )
                },
                uiMav.uiPaymentData.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_commissioni_label).wrapLabel(),
                        formatAmount(it?.commissioni, it?.divisa)
                    )
                },
                uiMav.uiPaymentData.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_totale_importo_incluse_commissioni_label).wrapLabel(),
                        formatAmount(it?.importoQuietanza, it?.divisa)
                    )
                },
                uiMav.uiPaymentData.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_data_e_ora_inserimento_label).wrapLabel(),
                        it?.dataPrenotazione?.formatDateTime() ?: ""
                    )
                },
                uiMav.uiPaymentData.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_data_scadenza_label).wrapLabel(),
                        it?.dataScadenza?.formatDateTime() ?: ""
                    )
                },
                uiMav.uiPaymentData.let {
                    CDSMultipleDetailActions.DetailAction(
                        resourceProvider.getString(R.string.mav_dettaglio_data_valuta_label).wrapLabel(),
                        it?.dataValuta?.formatDateTime() ?: ""
                    )
                }
            )
        return arrayListOf(*actions)
    }

    fun setDate(value: Date) {
        // Creates payment data when none exists yet, so setting a date works on a new form.
        val paymentData = uiMav.uiPaymentData ?: UIPaymentData()
        // Expiry and booking dates are always set to the same value.
        uiMav = uiMav.copy(
            uiPaymentData = paymentData.copy(
                dataScadenza = value,
                dataPrenotazione = value
            )
        )
        // postValue delivers later on the main thread, so switchedMav is recomputed after this
        // call returns.
        mavUpdateTrigger.postValue(Unit)
    }

    fun isValidNumericCode(value: String): Boolean {
        return validateMavUseCase.isValidNumericCode(value)
    }

    fun resetStato() {
        // Only the state changes; the rest of the form is kept.
        uiMav = uiMav.copy(state = CDStatoDisposizione.NON_AUTORIZZATO)
        resetTrigger.postValue(Unit)
    }

    fun saveBozzaLocale() {
        // Each call launches its own save. A failure goes to onError instead of escaping the
        // coroutine.
        viewModelScope.launch {
            try {
                saveDraftUseCase.execute(uiMav.toMavDraft())
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    fun setCausale(value: String) {
        // The value is written to numeroBollettino, the field switchedMav validates, and the draft
        // is saved on every change.
        uiMav = uiMav.copy(numeroBollettino =  value)
        mavUpdateTrigger.postValue(Unit)
        saveBozzaLocale()
    }

    fun setDealId(dealId: Long?) {
        // A null id is stored as -1 so contoValrenex stays non-null and switchedMav can test for
        // it.
        uiMav = uiMav.copy(contoValrenex = dealId ?: -1L)
        mavUpdateTrigger.postValue(Unit)
    }

    /**
     * The loading indicator is shown at once. It is hidden only when the returned LiveData is
     * observed, because the liveData block starts only with an active observer.
     */
    fun startMavFlow(actionType: CDContextActionType?) : LiveData<Boolean> {
        showLoading(this@FormMavViewModel)
        // Only new and repeated MAVs get today's normalised date; for other action types the date
        // already in uiMav is kept.
        if (actionType == CDContextActionType.NEW || actionType == CDContextActionType.REPEAT) {
            setDate(normalizeDate(Date()))
        }
        return liveData {
            // 1) Parametri
            try {
                mavDetails = mavParametriUseCase.execute()
            } catch (e: Exception) {
                // A parameters failure is reported but does not stop the flow; the status step
                // still runs.
                onError(e)
            }

            // 2) Status
            try {
                val productCode = profiliUseCase.execute().datiUtente?.codiceProdotto.orEmpty()
                val infoPostlogin = infoPostloginUseCase.execute(productCode)
                // setValue is allowed here because the liveData builder runs on the main
                // dispatcher.
                statusTrigger.setValue(infoPostlogin.mavCameraCaptureEnabled)
            }
            catch (e : Exception) {
                // If either lookup fails, camera capture defaults to enabled and no error is
                // reported.
                statusTrigger.setValue(true)
            }
            finally {
                hideLoading(this@FormMavViewModel)
            }
            // Always emits true, even after the parameters load failed, so the caller cannot tell
            // success from failure by this value.
            emit(true)
        }
    }

    fun clearErrorState()
    {
        hideLoading(this@FormMavViewModel)
    }

    /** Loading and errors of the MAV flow (parameters, check, authorisation). */
    val loading: LiveData<UiState> get() = uiState()

    /**
     * Same source as loading, exposed as a function.
     */
    fun uiStateLiveData(): LiveData<UiState> = uiState()

    /** Whether the carousel shows the balances (the user's choice to hide them). */
    val refreshAmountVisibility: LiveData<Boolean> get() = amountVisibility ?: MutableLiveData(isAmountVisible())

    fun onError(e: Exception) = handleError(e)

    fun formatLabel(key: String): CharSequence = translate(key)

    private fun String.wrapLabel(): CharSequence = translate(this)

    /** The chosen debit account; null until one is chosen. */
    fun selectedAccountId(): Long? = uiMav.contoValrenex.takeIf { it != -1L }

    fun currencyFormat(): Locale = currentLocale()

    /** The form's parameters: the debit accounts for the carousel and the MAV settings. */
    suspend fun getParameters() = GetParametersContinuation(this)()

    /**
     * Emits mavDetails as it is when first observed; later loads do not update this LiveData.
     */
    fun detailsLiveData(): LiveData<ParametriMavResult?> = liveData { emit(mavDetails) }

    fun updateMavDetails(data: Unit?) {
        // Sets the value synchronously, so it must be called on the main thread; a null argument
        // still triggers switchedMav.
        mavUpdateTrigger.value = data ?: Unit
    }

    /** Checks the MAV at the bank; [onChecked] runs only when the check gave back the priced MAV. */
    suspend fun getMav(onChecked: (ParametriMavResult?) -> Unit) {
        // The check is detected by reference: onChecked runs only if the continuation assigned a
        // new uiMav, even one equal to the old value.
        val before = uiMav
        CheckMavContinuation(this)()
        if (uiMav !== before) onChecked(mavDetails)
    }

    suspend fun deleteBozzaLocale() = DeleteBozzaLocaleContinuation(this)()

    /**
     * Same as clearErrorState: it only hides the loading indicator and leaves uiMav unchanged.
     */
    fun resetState() = clearErrorState()

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup so cached MAV data does not outlive this form.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.MAV)
    }
}
