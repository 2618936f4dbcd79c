/*
 * ViewModel behind the bollettino freccia payment flow, keeping the slip being built in uiFreccia
 * and reporting to the screens through LiveData and one-shot LiveEvent properties. loadParameters
 * fills accountsState with the debit accounts, and refreshAccountList turns them into carousel
 * cards. The form edits uiFreccia through updateFreccia, setDealId and setDate. submit sends the
 * slip to the bank's check and replaces uiFreccia with the response, whose bollettinoId is then
 * used by the authorisation, buildAuthMode and print. authorize records functionType before
 * activating, so that when the bank asks for a credential, buildAuthMode can build the matching
 * AuthMode.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.mobile.banking.domain.models.drafts.TypedAuthorizationEvent
import app.profilo.model.ScreenParameters
import app.domain.resources.ResourceProvider
import app.mobile.banking.domain.usecases.bollettinofreccia.BollettinoFrecciaControlloUseCase
import app.mobile.banking.domain.usecases.bollettinofreccia.BollettinoFrecciaParametriUseCase
import app.mobile.banking.domain.usecases.bollettinofreccia.BollettinoFrecciaStampaUseCase
import app.mobile.banking.domain.usecases.bollettinofreccia.ValidateCodeUseCase
import app.mobile.banking.domain.usecases.cards.CardColorsUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.mobile.banking.domain.usecases.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.mobile.banking.domain.usecases.postlogin.InfoPostloginUseCase
import app.mobile.banking.domain.usecases.profiles.ProfileUseCase
import app.mobile.banking.domain.usecases.profiles.ProfiliParametriUseCase
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.mobile.banking.presentation.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.LiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.mobile.banking.presentation.common.toAmountText
import app.mobile.banking.utils.extensions.getString
import app.mobile.banking.utils.extensions.toDisplayDate
import androidx.lifecycle.MutableLiveData
import ca.cards.support.formatIban
import common.ui.helpers.toAccountCards
import common.ui.helpers.toCDBollettinoFreccia
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.UiState
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import shared.helpers.ext.toFreccia
import shared.helpers.ext.toUIBollettinoFreccia

/**
 * Holds one bollettino freccia form in uiFreccia and reports results to the screen through the event
 * properties below. The repository cache for this function is cleared when the ViewModel is
 * cleared.
 */
class BollettinoFrecciaViewModel(
    private val uiLoadingHandler: UiLoadingHandler,
    private val bollettinoFrecciaParametriUseCase: BollettinoFrecciaParametriUseCase,
    private val profiliParametriUseCase: ProfiliParametriUseCase,
    private val bollettinoFrecciaControlloUseCase: BollettinoFrecciaControlloUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    getColoriCardUseCase: CardColorsUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val bollettinoFrecciaStampaUseCase: BollettinoFrecciaStampaUseCase,
    private val validateCodeUseCase: ValidateCodeUseCase,
    private val cardColorHandler: CardColorHandler,
    profiliUseCase: ProfileUseCase,
    infoPostloginUseCase: InfoPostloginUseCase,
    private val resourceProvider: ResourceProvider,
    private val ibanValidationUseCase: IbanValidationUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) :
    BaseAmountsViewModel(getCurrentLanguageUseCase = getCurrentLanguageUseCase,
        accountAmountVisibilityHandler = accountAmountVisibilityHandler,
        uiLoadingHandler = uiLoadingHandler,
        translateUseCase = translateUseCase,
        uiErrorHandler = uiErrorHandler) {

    // Screen modes, each paired with a fixed integer from 0 to 7 that is kept private to the enum.
    enum class BollettinoFrecciaNavType(private val value: Int) {
        DETAIL(0), NEW(1), REVOKE(2), AUTHORIZE(3), REVOKE_FROM_RESULT(4), EXEC(5), CONFIRM(6), RECEIPT(7)
    }

    // Set by authorize and cleared by cancelAuthorization. While it is null, buildAuthMode returns
    // null without reporting an error.
    var functionType: CDAutenticazioniFunctionType? = null
    @JvmField var bollettinoFreccia: UIBollettinoFreccia? = null

    // uiFreccia is only ever replaced through copy(), starting from empty bollettino and payment
    // data.
    @JvmField var uiFreccia = UIBollettinoFreccia(
        datiBollettino = UIDatiBollettino(),
        datiPagamento = UIDatiPagamentoFreccia(),
    )

    // Holds the whole parameters response. Its accountStatements feed the carousel cards and the
    // account lookups in buildPaymentDetails and buildIbanDetails, and it stays null until
    // loadParameters succeeds.
    val accountsState = MutableLiveData<TypedAuthorizationEvent>()
    val accountsStateLive: LiveData<TypedAuthorizationEvent> = accountsState
    // Receives isHidden from refreshAccountList on every rebuild of the cards.
    val refreshAmountVisibility = LiveEvent<Boolean>()
    val closeSignal = LiveEvent<Unit>()
    val closeSignalLive: LiveData<Unit> = closeSignal
    val resetSignal = LiveEvent<Unit>()
    val resetSignalLive: LiveData<Unit> = resetSignal
    val siaCodeInput = LiveEvent<String>()
    val saveSignal = LiveEvent<Unit>()
    // Turned on at the start of loadParameters, submit and authorize. It is turned off in their
    // finally blocks, when a credential is requested, and by cancelAuthorization, sendDisposition
    // and observeLoading.
    val frecciaLoading = MutableLiveData<Boolean>()
    val pdfBytes = LiveEvent<ByteArray>()
    val pdfBytesLive: LiveData<ByteArray> = pdfBytes
    // setDealId and setDate write Unit here, which restarts the block behind resultLive.
    val refreshSignal = MutableLiveData<Unit>()
    val accountsList = MutableLiveData<List<Account>>()
    val accountsListLive: LiveData<List<Account>> = accountsList
    val detailsSignal = LiveEvent<Unit>()
    val detailsSignalLive: LiveData<Unit> = detailsSignal
    val authSignal = LiveEvent<Unit>()
    val authSignalLive: LiveData<Unit> = authSignal
    @JvmField val draftSaveSignal = LiveEvent<Unit>()
    val draftSaveSignalLive: LiveData<Unit> = draftSaveSignal
    var dialogEvent = LiveEvent<ScreenParameters>()
    val dialogEventLive: LiveData<ScreenParameters> = dialogEvent

    // Reloads the payment parameters every time a refresh is signalled
    val resultLive: LiveData<Boolean> = refreshSignal.switchMap {
        // switchMap starts a new liveData block for each refreshSignal value and drops the
        // previous one. Like any switchMap result, it runs only while resultLive has an active
        // observer.
        liveData {
            try {
                emit(bollettinoFrecciaParametriUseCase.invoke().esito)
            } catch (e: Exception) {
                // On failure the error is handed to handleError and false is emitted, so observers
                // still get an outcome.
                handleError(e)
                emit(false)
            }
        }
    }

    // With functionType PAGBOLLETTINOFRECCIA and bollettinoId 42, the result is DispositiveAuth
    // with dispositiveId "42". The revocation type gives DispositiveRevokeAuth instead. Any other
    // type throws, and the catch turns that into handleError plus a null result.
    fun buildAuthMode(authType: AuthType): AuthMode? = try {
        functionType?.let {
            when (it) {
                CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA -> AuthMode.DispositiveAuth(
                    functionType = it,
                    dispositiveId = uiFreccia.bollettinoId.toString(),
                    authType = authType,
                )
                CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA_ANNULLO -> AuthMode.DispositiveRevokeAuth(
                    functionType = it,
                    dispositiveId = uiFreccia.bollettinoId.toString(),
                    authType = authType,
                )
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
    } catch (e: Exception) {
        handleError(e)
        null
    }

    // Builds nine label/value rows for the summary, with each title translated. Missing text
    // fields become empty strings, and a missing amount is shown as zero by formatAmount. Only the
    // amount row uses divisa.
    fun buildPaymentDetails(divisa: String?): ArrayList<CDSMultipleDetailActions.DetailAction> {
        val dealId = uiFreccia.contoValrenex
        // The debit account is matched on contoValrenex. With no statements loaded or no match,
        // the IBAN row shows an empty string.
        val account = accountsState.value?.accountStatements?.firstOrNull {
            it.profiloRapporto?.id == dealId
        }

        // The payment code row concatenates codiceSia and riferimentoCreditore with no separator.
        // For example, "AB123" followed by a 16-character reference gives one 21-character value.
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_codice_pagamento_label)),
                value = "${uiFreccia.datiBollettino?.codiceIdentificativo?.codiceSia.orEmpty()}${uiFreccia.datiBollettino?.codiceIdentificativo?.riferimentoCreditore.orEmpty()}"
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_iban_label)),
                value = account?.profiloRapporto?.iban?.let { formatIban(it) } ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_importo_label)),
                value = formatAmount(
                    uiFreccia.datiPagamento?.importoQuietanza,
                    divisa
                )
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_data_di_scadenza_label)),
                value = uiFreccia.dataScadenza?.toDisplayDate() ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_note_label)),
                value = uiFreccia.note ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_cin_importo_label)),
                value = uiFreccia.datiBollettino?.cinImporto ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_cin_intermedio_label)),
                value = uiFreccia.datiBollettino?.cinIntermedio ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_cin_complesso_label)),
                value = uiFreccia.datiBollettino?.cinComplessivo ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_carattere_esenzione_label)),
                value = uiFreccia.datiBollettino?.esenzione ?: ""
            )
        )
    }

    // Searches the card list built by refreshAccountList, not the raw statements. It returns null
    // when the list is not loaded yet or no card has that id.
    fun findAccountName(accountId: Long?): String? =
        accountsListLive.value?.firstOrNull { it.id == accountId }?.name

    // Uses the same contoValrenex match as buildPaymentDetails and returns two rows, the formatted
    // IBAN and the holder name. Both rows are empty when no statement matches.
    fun buildIbanDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {

        val dealId = uiFreccia.contoValrenex
        val account = accountsState.value?.accountStatements?.firstOrNull {
            it.profiloRapporto?.id == dealId
        }

        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_iban_label)),
                value = account?.profiloRapporto?.iban?.let { formatIban(it) } ?: ""
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_intestatario_label)),
                value = account?.profiloRapporto?.intestazione ?: ""
            )
        )
    }

    // Four rows without a currency: the amount, the commissions, the receipt total
    // (importoQuietanza) and a payment date taken from dataScadenza. Null amounts are shown as
    // zero.
    fun buildAmountDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_importo_label)),
                value = formatAmount(uiFreccia.importo, null)
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_commissioni_label)),
                value = formatAmount(uiFreccia.datiPagamento?.commissioni, null)
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_importo_totale_label)),
                value = formatAmount(uiFreccia.datiPagamento?.importoQuietanza, null)
            ),
            CDSMultipleDetailActions.DetailAction(
                title = translate(resourceProvider.getString(R.string.bollettino_freccia_info_data_pagamento_label)),
                value = uiFreccia.dataScadenza?.toDisplayDate() ?: ""
            )
        )
    }

    // Cards are rebuilt from the loaded statements in the current language, with translated
    // labels. The amount visibility is taken from isHidden, which is also posted to
    // refreshAmountVisibility.
    fun refreshAccountList(isHidden: Boolean) {
        // postValue only queues delivery to the main thread, so observers may see this visibility
        // after the synchronous setValue below has already replaced the cards.
        refreshAmountVisibility.postValue(isHidden)
        // setValue must run on the main thread. loadParameters calls this from viewModelScope,
        // which runs on the main dispatcher.
        accountsList.setValue(
            accountsState
                .value
                ?.accountStatements
                .toAccountCards(
                    getCurrentLanguage(),
                    isHidden,
                    false,
                    cardColorHandler,
                    translate("card_conto.title.disponibilita"),
                    translate("card_conto.placeholder.amount"),
                    accountingBalanceLabel = translate("card_conto.saldo_contabile.label"),
                    timeDepositBalance = translate("movimenti.lbl.saldoTimeDeposit")
                )
        )
    }


    // A null amount is formatted as 0.0. Padding defaults to 16 on the left and 12 on the right,
    // and the text is never shown in red.
    fun formatAmount(
        amount: Double?,
        currency: String? = null,
        leftPadding: Int = 16,
        rightPadding: Int = 12,
    ): CharSequence? {
        return (amount ?: 0.0).toAmountText(
            leftPadding = leftPadding,
            rightPadding = rightPadding,
            locale = getCurrentLanguage(),
            currency = currency,
            isRed = false,
        )
    }

    // The SIA code must trim to exactly 5 characters and the reference to exactly 16. The whole
    // untrimmed string must also match uppercase letters or digits only. For example, "AB123" with
    // "0000000000123456" passes, while "ab123" fails the pattern.
    fun isValidCodes(siaCode: String?, riferimentoCreditore: String?): Boolean =
        !siaCode.isNullOrBlank() && siaCode.trim()
            .length == 5 && Pattern.compile("[A-Z0-9]+")
            .matcher(siaCode).matches() &&
                !riferimentoCreditore.isNullOrBlank() && riferimentoCreditore.trim()
            .length == 16 && Pattern.compile("[A-Z0-9]+")
            .matcher(riferimentoCreditore).matches()


    // The state is set to NON_AUTORIZZATO before resetSignal fires, so observers reacting to the
    // reset read the updated slip.
    fun resetAuthorization() {
        uiFreccia = uiFreccia.copy(
            state = CDStatoDisposizione.NON_AUTORIZZATO
        )

        resetSignal.setValue(Unit)
    }

    // Runs as a separate coroutine, converting the current slip with toCDBollettinoFreccia. There
    // is no loading indicator, and failures go only to handleError. saveDraftLocally calls this.
    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                saveDraftUseCase.invoke(toCDBollettinoFreccia(uiFreccia))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // A null dealId is stored as -1. The account lookups then find only a statement whose profile
    // id is -1, so the IBAN rows show empty text.
    fun setDealId(dealId: Long?) {
        uiFreccia = uiFreccia.copy(
            contoValrenex = dealId ?: -1
        )
        // Signals a refresh, which reloads the parameters through resultLive if it is being
        // observed.
        refreshSignal.setValue(Unit)
    }

    fun setDate(value: Date) {
        // The same date is used for both the due date and the booking date. The detail rows show
        // it through dataScadenza.
        uiFreccia = uiFreccia.copy(dataScadenza = value, dataPrenotazione = value)
        refreshSignal.setValue(Unit)
    }

    // ---- What the form, summary and result call (their events, the bank's check and the authorisation) ----

    /** A kept slip the form offers to resume; [uiStateRestored] tells the form it was taken. */
    var pendingUiState: UIBollettinoFreccia? = null
    val uiStateRestored = MutableLiveData<Unit>()

    /** The bank wants the user's credential ([AuthType]) for [functionType]: the PIN pad opens. */
    val authTypeEvent = LiveEvent<AuthType>()

    // stateLive and errorLiveData both expose the base class's uiState as a read-only LiveData.
    fun stateLive(): LiveData<UiState> = uiState

    fun errorLiveData(): LiveData<UiState> = uiState

    /** The result shows no loading left over from the authorisation. */
    fun observeLoading() = frecciaLoading.setValue(false)

    // Looks up the retry label resource, then translates it for the current language.
    fun getProperRetryLabel(): CharSequence = translate(resourceProvider.getString(R.string.bollettino_risultato_ripeti_label))

    fun getIbanDetails() = buildIbanDetails()

    fun getAmountDetails() = buildAmountDetails()

    fun formatError(key: String): CharSequence = translate(key)

    // Delegates to the use case, unlike isValidCodes, which checks locally with regular
    // expressions.
    fun isCodicePagamentoValid(siaCode: String?, riferimentoCreditore: String?): Boolean =
        validateCodeUseCase(siaCode, riferimentoCreditore)

    fun saveDraftLocally() = saveBozzaLocale()

    fun getCurrentLanguage(): String = currentLanguage()

    fun isIbanValid(iban: String?): Boolean = ibanValidationUseCase(iban)

    /** The debit accounts from the bank, for the carousel and the summary. */
    fun loadParameters() {
        viewModelScope.launch {
            // Loading is switched on before the request, and the finally block switches it off
            // whether the request succeeds or fails.
            frecciaLoading.value = true
            try {
                accountsState.value = bollettinoFrecciaParametriUseCase.invoke()
                // Cards start hidden exactly when the base class reports amounts as not visible.
                refreshAccountList(!isAmountVisible())
            } catch (e: Exception) {
                handleError(e)
            } finally {
                frecciaLoading.value = false
            }
        }
    }

    fun loadDetails() = loadParameters()

    /** The slip's data as typed in the form. */
    fun updateFreccia(update: (UIBollettinoFreccia) -> UIBollettinoFreccia) {
        // The lambda receives the current slip and must return the new one, for example {
        // it.copy(note = "x") }. Unlike setDealId and setDate, this does not signal a refresh.
        uiFreccia = update(uiFreccia)
    }

    /** "Avanti": the bank checks and prices the slip, kept pending; the summary opens ([detailsSignal]). */
    suspend fun submit() {
        // This is a suspend function, so the caller supplies the coroutine. It must run on the
        // main thread, because it writes LiveData values directly.
        frecciaLoading.value = true
        try {
            // The whole slip is replaced by the bank's checked version, which overwrites the typed
            // fields and supplies the bollettinoId used later. detailsSignal fires only if this
            // line succeeds.
            uiFreccia = bollettinoFrecciaControlloUseCase(uiFreccia.toFreccia()).toUIBollettinoFreccia()
            detailsSignal.value = Unit
        } catch (e: Exception) {
            handleError(e)
        } finally {
            frecciaLoading.value = false
        }
    }

    /** The summary's confirmation: the bank says which credential it wants for the payment. */
    fun submitAction() = authorize(CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA)

    /** The revocation of the paid slip. */
    fun confirmAction() = authorize(CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA_ANNULLO)

    // functionType is recorded before the coroutine starts, so it is already set when
    // authTypeEvent reaches the PIN pad and buildAuthMode runs.
    private fun authorize(type: CDAutenticazioniFunctionType) {
        functionType = type
        viewModelScope.launch {
            frecciaLoading.value = true
            try {
                // A null bollettinoId is passed to the activation as null.
                dispositivaUseCase.activate(type, uiFreccia.bollettinoId?.toString())
            } catch (e: AuthorizationRequiredException) {
                frecciaLoading.value = false
                authTypeEvent.value = e.authType
            } catch (e: Exception) {
                // Any other failure clears functionType and fires resetSignal, and only then
                // reports the error.
                cancelAuthorization()
                handleError(e)
            }
        }
    }

    /** The authorisation has ended without a payment: the summary stays, or the result shows the outcome. */
    fun cancelAuthorization() {
        // Once this runs, buildAuthMode returns null until a new authorize call.
        functionType = null
        frecciaLoading.value = false
        resetSignal.value = Unit
    }

    /** Once paid, the slip typed on this device is no longer offered. */
    suspend fun sendDisposition() {
        frecciaLoading.value = false
        // Deletes the locally kept BOLLETTINO_FRECCIA drafts. runCatching catches any failure of
        // the deletion without reporting it, so this call returns normally either way.
        runCatching { deleteDraftsUseCase(TipologiaDraftAutosave.BOLLETTINO_FRECCIA) }
    }

    /** The receipt of the paid slip, as a PDF ([pdfBytes]). */
    fun print() {
        viewModelScope.launch {
            try {
                // Without a bollettinoId, the coroutine returns early with no request and no
                // event. Otherwise the PDF bytes are delivered once through pdfBytes.
                pdfBytes.value = bollettinoFrecciaStampaUseCase(uiFreccia.bollettinoId ?: return@launch)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase.invoke(CDRepoFunctionType.BOLLETTINO_FRECCIA)
    }
}
