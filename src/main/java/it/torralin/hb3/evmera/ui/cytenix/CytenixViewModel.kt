/*
 * Holds the state of a payment form whose working copy lives in currentCytenix, and drives it from
 * entry through the bank's check and authorisation to the receipt. The field setters replace that
 * copy and save it as a draft on the device, and getBozzaLocale can bring back the last such draft
 * while the form is still incomplete. submit has the bank check the payment and then fires
 * navigate. authorize records the function type that getAuthMode needs, and updateState or onError
 * then stamp the outcome and fire update; a successful outcome also deletes the stored drafts.
 * Results reach the screens as one-shot LiveData events, several of them exposed under two names
 * that share one object, and every caught exception goes to the base class's handleError.
 */
package it.torralin.hb3.evmera.ui.cytenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ui.fragment.util.SingleLiveEvent
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.list.rubrica.RubricaItem
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.dto.contatti.ContattoReqRes2
import app.domain.models.ContoSummary
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity
import app.domain.bozze.usecase.GeneralInserisciBozzaRemotaUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.contatti.usecase.GetContattoByIdUseCase
import app.domain.contatti.usecase.GetContattoUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import bank.mobile.core.domain.usecases.plick.ControlloUseCase
import bank.mobile.core.domain.usecases.plick.GeneraPinUseCase
import bank.mobile.core.domain.usecases.plick.InviaLinkUseCase
import bank.mobile.core.domain.usecases.plick.ParametriUseCase
import bank.mobile.core.domain.usecases.plick.StampaDettaglioUseCase
import bank.mobile.core.domain.usecases.plick.ValidateContattoUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import support.mappers.plick.toPlickDraft
import support.mappers.plick.toUIPlick
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.cytenix.ContactListCoroutine
import app.cytenix.InviaLinkCoroutine
import app.cytenix.ParametriCoroutine
import app.cytenix.SaveBozzaRemotaCoroutine
import app.domain.models.PlickDetail
import app.ui.fragment.util.UiState
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import support.mappers.plick.toPlickDetail
import support.mappers.plick.toUICytenix
import java.util.Date
import java.util.regex.Pattern

/**
 * The use cases are public properties, so any code given this instance, such as the coroutine
 * helpers launched below, can call them directly.
 */
class CytenixViewModel(
    val cytenixParametriUseCase: ParametriUseCase,
    val cytenixControlloUseCase: ControlloUseCase,
    val cytenixGeneraPinUseCase: GeneraPinUseCase,
    val cytenixInviaLinkUseCase: InviaLinkUseCase,
    val stampaTipizzataCytenixDettaglioUseCase: StampaDettaglioUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    @JvmField val cardColorHandler: CardColorHandler,
    val ibanValidationUseCase: IbanValidationUseCase,
    val validateContattoUseCase: ValidateContattoUseCase,
    val getContattoUseCase: GetContattoUseCase,
    getContattoByIdUseCase: GetContattoByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val generalInserisciBozzaRemotaUseCase: GeneralInserisciBozzaRemotaUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase,
) {
    private val _visibility = EventLiveData<Boolean>()

    /**
     * The payment being edited. Every change made in this class replaces it with a new copy
     * instead of changing it in place.
     */
    @JvmField var currentCytenix: UICytenix = newEmptyCytenix()

    private val _accounts = SingleLiveEvent<List<Account>>()

    val accounts: LiveData<List<Account>> = _accounts

    private val _cytenixDetail = SingleLiveEvent<ContoSummary>()

    @JvmField val cytenixDetail: LiveData<ContoSummary> = _cytenixDetail

    private val _navigate = EventLiveData<Unit>()

    val navigate: LiveData<Unit> = _navigate

    private val _dismiss = EventLiveData<Unit>()

    val dismiss: LiveData<Unit> = _dismiss

    private val _state = SingleLiveEvent<Unit>()

    private val _pdfBytes = EventLiveData<ByteArray>()

    val pdfBytes: LiveData<ByteArray> = _pdfBytes

    private val _result = EventLiveData<ContattoReqRes2>()

    /**
     * Returns null without error while functionType is null. Only one ordinal of the function type
     * maps to a dispositive auth mode, built with the current payment's id. Any other ordinal
     * throws, and that exception is passed to handleError before null is returned.
     */
    fun getAuthMode(authType: AuthType): AuthMode? = try {
        functionType?.let { type ->
            when (type.ordinal) {
                54 -> AuthMode.DispositiveAuth(type, currentCytenix.id.toString(), authType)
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
    }
    catch (exc: Exception) {
        handleError(exc)
        null
    }

    private val _refresh = EventLiveData<Unit>()

    val refresh: LiveData<Unit> = _refresh

    /**
     * Set only by getBozzaLocale. While it is non-null, later draft lookups are skipped.
     */
    @JvmField var draftCytenix: UICytenix? = null
    /**
     * Null until authorize sets it, which is why getAuthMode gives no mode before authorisation
     * has started.
     */
    var functionType: CDAutenticazioniFunctionType? = null

    private val _draftLoaded = EventLiveData<Unit>()

    val draftLoaded: LiveData<Unit> = _draftLoaded

    private val _update = EventLiveData<Unit>()

    val update: LiveData<Unit> = _update

    @JvmField var isEditing: Boolean = false

    // Loads the last saved local draft only while the current cytenix is still incomplete
    fun getBozzaLocale() {
        // Any single missing field counts as incomplete. The zero debit account and empty
        // beneficiary set by newEmptyCytenix always pass this check.
        if (
            currentCytenix.accountDebit <= 0 ||
            currentCytenix.beneficiary.isNullOrEmpty() ||
            currentCytenix.beneficiaryContact.isNullOrEmpty() ||
            currentCytenix.amount == 0.0 ||
            currentCytenix.reason.isNullOrEmpty()
        ) {
            // The lookup runs in viewModelScope, so a lookup still pending when the view model is
            // cleared is cancelled.
            viewModelScope.launch {
                try {
                    // Once a draft has been loaded, the use case is not queried again. last is
                    // then null, so repeated calls post nothing.
                    val last = if (draftCytenix != null) null else
                        getLastDraftUseCase.getLastDraft(TipologiaDraftAutosave.CYTENIX)
                    // A null result or any other draft type leaves draftCytenix unchanged and posts
                    // no event.
                    if (last is CytenixDraftEntity) {
                        // The draft is converted and stored before the event is posted, so a
                        // draftLoaded observer already finds draftCytenix set.
                        draftCytenix = last.toUIPlick()
                        _draftLoaded.postValue(Unit)
                    }
                } catch (exc: Exception) {
                    handleError(exc)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup so the cytenix cached data does not outlive this screen.
        clearRepositoryCacheUseCase.clearCache(CDRepoFunctionType.CYTENIX)
    }

    private val _causaliList2 = SingleLiveEvent<List<RubricaItem>>()

    private val _message = SingleLiveEvent<String>()

    val message: LiveData<String> = _message

    private val _errorFlag = SingleLiveEvent<Boolean>()

    val errorFlag: LiveData<Boolean> = _errorFlag

    private val _completed = SingleLiveEvent<Unit>()

    val completed: LiveData<Unit> = _completed

    /**
     * Builds a single row holding the beneficiary exactly as stored, which may be the empty string
     * that newEmptyCytenix gives.
     */
    fun contattoDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(translate("cytenix.dettaglio.contatto.label"), currentCytenix.beneficiary)
    )

    /**
     * The second row joins surname and name with one space, in that order. The debit account row
     * shows the raw numeric id, so the 0 of an empty form appears as "0".
     */
    fun contoValrenexDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(
            translate("cytenix.dettaglio.conto_valrenex.label"),
            currentCytenix.accountDebit.toString()
        ),
        CDSMultipleDetailActions.DetailAction(
            translate("ixvebex.info.intestatarioordinante.label"),
            "${currentCytenix.ordererSurname} ${currentCytenix.ordererName}"
        )
    )

    /**
     * Rows come in a fixed order: amount, formatted for the current language, then the PIN and
     * then the causale.
     */
    fun importoDetails() =
        arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                translate("cytenix.dettaglio.importo.label"),
                AmountFormatter.format(currentCytenix.amount, currentLanguage()),
            ),
        ).apply {
            // The PIN row is added only when a PIN is present, so the list has either two or three
            // rows.
            currentCytenix.pin?.let {
                add(CDSMultipleDetailActions.DetailAction(translate("cytenix.dettaglio.pin.label"), it.toString()))
            }
            add(
                CDSMultipleDetailActions.DetailAction(
                    translate("cytenix.dettaglio.causale.label"),
                    currentCytenix.reason.toString()
                )
            )
        }

    /**
     * Keeps only what the user entered (amount, account, IBAN, beneficiary, contact, reason, PIN).
     * Every other field takes the value newEmptyCytenix builds, including a fresh activation date.
     */
    fun resetCurrentCytenix() {
        currentCytenix = newEmptyCytenix().copy(
            amount = currentCytenix.amount,
            accountDebit = currentCytenix.accountDebit,
            beneficiaryIban = currentCytenix.beneficiaryIban,
            beneficiary = currentCytenix.beneficiary,
            beneficiaryContact = currentCytenix.beneficiaryContact,
            reason = currentCytenix.reason,
            pin = currentCytenix.pin,
        )
    }

    /**
     * The phone checks run on the input with all spaces removed, and the email check runs on the
     * input only trimmed. For example, "+39 333 1234567" becomes "+393331234567": a plus followed
     * by 12 digits, so it matches telefonoInterRegex.
     */
    fun isValidContatto(contatto: String): Boolean {

        return with(validateContattoUseCase) {

            // Matches a 3 followed by 8 to 10 digits. "3331234567" is 3 plus 9 digits, so it is
            // accepted.
            val telefonoMobURePat = Pattern.compile("^[3][0-9]{8,10}$")

            val telefonoInterRegex = Pattern.compile("^[+][0-9]{11,13}$")

            val telefonoInterRegex2 = Pattern.compile("^00[0-9]{11,13}$")

            val contattoXCall =
                contatto.trim().replace(" ", "")

            telefonoMobURePat.matcher(contattoXCall)
                .matches() ||
                    telefonoInterRegex.matcher(contattoXCall)
                        .matches() ||
                    telefonoInterRegex2.matcher(contattoXCall)
                        .matches() ||
                    Pattern
                        .compile(
                            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                                    "\\@" +
                                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                                    "(" +
                                    "\\." +
                                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                                    ")+"
                        )
                        .matcher(contatto.trim())
                        .matches()

        }
    }

    /**
     * Starting point of the form: account 0 and empty beneficiary and IBAN, which getBozzaLocale
     * and selectedAccountCode treat as not yet filled in. The activation date is the moment of the
     * call.
     */
    fun newEmptyCytenix() = UICytenix(
            accountDebit = 0L,
            beneficiary = "",
            beneficiaryIban = "",
            activationDate = Date(),
    )

    /**
     * Each call launches its own coroutine that maps the current payment to a draft and saves it.
     * A failure goes to handleError and leaves currentCytenix untouched.
     */
    fun saveBozzaLocale() {
        viewModelScope.launch {
            try {
                currentCytenix.toPlickDraft()
                    .let { saveDraftUseCase.saveDraft(it) }
            } catch (exc: Exception) { handleError(exc) }
        }
    }

    fun setContatto(contatto: String) {
        // Spaces are stripped before storing, so the saved contact has the same form that the
        // phone patterns in isValidContatto test.
        currentCytenix = currentCytenix.copy(beneficiaryContact = contatto.replace(" ", ""))
        saveBozzaLocale()
    }

    /**
     * Only the account id is stored. Unlike setContatto, this does not save a local draft.
     */
    fun setContoValrenexId(iban: String?, id: Long) {
        currentCytenix = currentCytenix.copy(accountDebit = id)
    }

    // --- The names the form, its listeners and its coroutines use --------------------------

    val parametriUseCase: ParametriUseCase get() = cytenixParametriUseCase
    val inviaLinkUseCase: InviaLinkUseCase get() = cytenixInviaLinkUseCase

    var isDarkTheme: Boolean = false

    /** The screens' loading and error state. */
    val detailState: LiveData<UiState> get() = uiState
    /**
     * Both names return the base class's uiState, so detailState and state observers see the same
     * loading and error updates.
     */
    val state: LiveData<UiState> get() = uiState

    /** The debit accounts' cards, and the bank's parameters with them. */
    @JvmField val accountsEvent: SingleLiveEvent<List<Account>> = _accounts
    /**
     * The same object as _cytenixDetail, so values set here reach cytenixDetail observers.
     * accountsEvent above is likewise _accounts itself.
     */
    val cytenixDetailData: SingleLiveEvent<ContoSummary> get() = _cytenixDetail

    /** Whether amounts are shown (the cards are rebuilt when it changes). */
    @JvmField val visibilityEvent = MutableLiveData<Boolean>()
    /**
     * When the base class has no amountVisibility, each call builds a new LiveData holding the
     * visibility at that moment.
     */
    val causaliLive: LiveData<Boolean> get() = amountVisibility ?: MutableLiveData(isAmountVisible())

    /** The address book's contacts. */
    val causaliList: SingleLiveEvent<List<RubricaItem>> get() = _causaliList2

    /** A PIN the bank generated for the payee. */
    val pinEvent = SingleLiveEvent<String>()

    /** The form is to show the current payment again (a draft resumed). */
    @JvmField val refreshEvent = SingleLiveEvent<Unit>()

    /** The payment kept as a draft at the bank. */
    val confirmEvent = SingleLiveEvent<Unit>()
    /**
     * A read-only view of confirmEvent, so a value set on confirmEvent reaches confirm observers.
     */
    val confirm: LiveData<Unit> get() = confirmEvent

    /** The link sent again, or refused. */
    val completedEvent: SingleLiveEvent<Unit> get() = _completed
    /**
     * Both of these are the private events themselves, so values set through them reach completed
     * and errorFlag observers.
     */
    val errorFlagEvent: SingleLiveEvent<Boolean> get() = _errorFlag

    fun currencyFormat(): Any? = null

    fun localizedText(key: String): CharSequence = translate(key)

    fun findAuthMode(authType: AuthType): AuthMode? = getAuthMode(authType)

    fun isContattoValido(contatto: String?): Boolean = isValidContatto(contatto.orEmpty())

    fun setContattoBeneficiario(contatto: String?) = setContatto(contatto.orEmpty())

    /** A field of the form changed: the draft on the device follows it. */
    fun onCytenixUpdated() = saveBozzaLocale()

    /**
     * An account id of 0 or below counts as no selection and gives null. For example, the 0 of
     * newEmptyCytenix yields null.
     */
    fun selectedAccountCode(): Long? = currentCytenix.accountDebit.takeIf { it > 0 }

    fun getSelectedAccountId(): String? = selectedAccountCode()?.toString()

    fun loadBozzaIfIncomplete() = getBozzaLocale()

    fun loadParametri() {
        // Each of these launchers starts its helper in viewModelScope, so the work is cancelled
        // when the view model is cleared. The helper receives this instance.
        viewModelScope.launch { ParametriCoroutine(this@CytenixViewModel).run() }
    }

    fun loadContactList() {
        viewModelScope.launch { ContactListCoroutine(this@CytenixViewModel).run() }
    }

    fun saveBozzaRemota() {
        viewModelScope.launch { SaveBozzaRemotaCoroutine(this@CytenixViewModel).run() }
    }

    /** The bank checks the form's payment and keeps it for its authorisation; the summary follows. */
    suspend fun submit() {
        try {
            showLoading()
            // The bank checks the payment as currently filled in. The result is merged back into
            // currentCytenix, so fields the bank returns (such as an id) are available to
            // authorize and stampaDettaglio.
            val checked = cytenixControlloUseCase.execute(currentCytenix.toPlickDetail())
            currentCytenix = checked.toUICytenix(currentCytenix)
            hideLoading()
            // navigate fires only after currentCytenix has been updated. Being a setValue, it must
            // run on the main thread, like the other .value assignments here.
            _navigate.value = Unit
        } catch (e: Exception) {
            // The loader is hidden on the failure path too, before the error is reported, so a
            // failed check never leaves the loading state on.
            hideLoading()
            handleError(e)
        }
    }

    /** A PIN for the payee, made by the bank. */
    suspend fun generaPin() {
        try {
            // The PIN is only published through pinEvent; currentCytenix is not changed here.
            pinEvent.value = cytenixGeneraPinUseCase.execute()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /** Asks the bank how the checked payment is authorised: the PIN pad follows (the summary's error state). */
    fun authorize(listener: ActivationResultListener) {
        // Set before the coroutine starts, so getAuthMode returns a mode even while the activation
        // request is still in flight or after it has failed.
        functionType = CDAutenticazioniFunctionType.CYTENIX
        viewModelScope.launch {
            try {
                showLoading()
                // Passes a null id when the payment has no id yet.
                dispositivaUseCase.activate(CDAutenticazioniFunctionType.CYTENIX, currentCytenix.id?.toString())
                hideLoading()
            } catch (e: Exception) {
                hideLoading()
                handleError(e)
            }
        }
    }

    /** The authorisation's outcome: the authorised payment as the bank gives it; the result follows. */
    fun updateState(response: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null response, or a disposizione of another type, leaves the payment fields as they
        // are. Only the dispositive state is replaced, built from whatever status and error code
        // the response carries.
        val authorised = response?.disposizione as? PlickDetail
        currentCytenix = (authorised?.toUICytenix(currentCytenix) ?: currentCytenix)
            .copy(dispositiveState = UIDispositiveState(response?.stato, response?.codiceErrore))
        // Stored drafts are deleted only on an oK status. A failed deletion goes to handleError,
        // and the outcome already recorded stays.
        if (response?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            viewModelScope.launch {
                try { deleteDraftsUseCase.deleteDrafts(TipologiaDraftAutosave.CYTENIX) } catch (e: Exception) { handleError(e) }
            }
        }
        // update fires for every outcome, including a null response, so the result screen always
        // redraws from currentCytenix.
        _update.value = Unit
    }

    /** The authorisation could not be made: the result shows it failed with [message]. */
    fun onError(message: String) {
        // Records a kO state with the given message, the same structure updateState uses, so the
        // result screen reads both cases the same way.
        currentCytenix = currentCytenix.copy(
            dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message)
        )
        _update.value = Unit
    }

    /** The receipt of the authorised payment as a PDF (pdfBytes); the state of the request. */
    fun printDetail(): LiveData<UiState> = uiState

    fun stampaDettaglio() {
        // Prefers cytenixId and falls back to the numeric id. When both are null, it returns
        // before launching, so no request is made and pdfBytes does not fire.
        val id = currentCytenix.cytenixId ?: currentCytenix.id?.toString() ?: return
        viewModelScope.launch {
            try {
                // The PDF bytes are published only on success. A failure goes to handleError and
                // pdfBytes stays unchanged.
                _pdfBytes.value = stampaTipizzataCytenixDettaglioUseCase.execute(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Sends the link of the authorised payment again. */
    fun inviaLink() {
        // The helper runs in viewModelScope with this instance, so it can read currentCytenix and
        // use inviaLinkUseCase.
        viewModelScope.launch { InviaLinkCoroutine(this@CytenixViewModel).run() }
    }

    /** The bank's settings the result reads (the institute's code). */
    val bankConfig = BankConfig()

    class BankConfig {
        fun bankCode(): String = ""
    }
}
