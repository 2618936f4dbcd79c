package it.torralin.hb3.evmera.ui.cytenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import shared.events.SingleLiveEvent
import bank.mobile.core.presentation.BaseViewModel3
import bank.mobile.core.presentation.CardColorHandler
import bank.mobile.core.presentation.adapters.items.RubricaItem
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import bank.mobile.core.presentation.common.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.dto.contatti.ContattoReqRes2
import bank.mobile.core.domain.models.plick.ContoSummary
import bank.mobile.core.domain.models.plick.PlickDraft
import bank.mobile.core.domain.usecases.bozze.InserisciBozzaRemotaUseCase
import bank.mobile.core.domain.usecases.common.ActivationUseCase
import bank.mobile.core.domain.usecases.common.ClearRepositoryCacheUseCase
import bank.mobile.core.domain.usecases.contatti.GetContattoByIdUseCase
import bank.mobile.core.domain.usecases.contatti.GetContattoUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import bank.mobile.core.domain.usecases.iban.IbanValidationUseCase
import bank.mobile.core.domain.usecases.language.GetCurrentLanguageUseCase
import bank.mobile.core.domain.usecases.language.TranslateUseCase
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
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import kotlinx.coroutines.launch
import java.util.Date
import java.util.regex.Pattern

class CytenixViewModel(
    val cytenixParametriUseCase: ParametriUseCase,
    val cytenixControlloUseCase: ControlloUseCase,
    val cytenixGeneraPinUseCase: GeneraPinUseCase,
    val cytenixInviaLinkUseCase: InviaLinkUseCase,
    val stampaTipizzataCytenixDettaglioUseCase: StampaDettaglioUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val ibanValidationUseCase: IbanValidationUseCase,
    val validateContattoUseCase: ValidateContattoUseCase,
    val getContattoUseCase: GetContattoUseCase,
    getContattoByIdUseCase: GetContattoByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val generalInserisciBozzaRemotaUseCase: InserisciBozzaRemotaUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel3(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase,
) {
    private val _visibility = EventLiveData<Boolean>()

    var currentCytenix: UICytenix = newEmptyCytenix()

    private val _accounts = SingleLiveEvent<List<Account>>()

    val accounts: LiveData<List<Account>> = _accounts

    private val _cytenixDetail = SingleLiveEvent<ContoSummary>()

    val cytenixDetail: LiveData<ContoSummary> = _cytenixDetail

    private val _navigate = EventLiveData<Unit>()

    val navigate: LiveData<Unit> = _navigate

    private val _dismiss = EventLiveData<Unit>()

    val dismiss: LiveData<Unit> = _dismiss

    private val _state = SingleLiveEvent<Unit>()

    private val _pdfBytes = EventLiveData<ByteArray>()

    val pdfBytes: LiveData<ByteArray> = _pdfBytes

    private val _result = EventLiveData<ContattoReqRes2>()

    /**
     * Only one ordinal of the function type is handled. Because it matches on ordinal, reordering
     * that enum changes which constant is accepted. Any other type throws, goes to handleError and
     * returns null. An unset functionType also returns null, without an error.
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

    var draftCytenix: UICytenix? = null
    var functionType: CDAutenticazioniFunctionType? = null

    private val _draftLoaded = EventLiveData<Unit>()

    val draftLoaded: LiveData<Unit> = _draftLoaded

    private val _update = EventLiveData<Unit>()

    val update: LiveData<Unit> = _update

    var isEditing: Boolean = false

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
            viewModelScope.launch {
                try {
                    // A draft that is already held is never replaced, so the repository is not
                    // queried a second time.
                    val last = if (draftCytenix != null) null else
                        getLastDraftUseCase.getLastDraft(TipologiaDraftAutosave.CYTENIX)
                    // A null result or any other draft type leaves draftCytenix unchanged and posts
                    // no event.
                    if (last is PlickDraft) {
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

    fun contattoDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailAction(translate("cytenix.dettaglio.contatto.label"), currentCytenix.beneficiary)
    )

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
     * The rows go in this order: amount, then PIN only when one is set, then reason.
     */
    fun importoDetails() =
        arrayListOf(
            CDSMultipleDetailActions.DetailAction(
                label = translate("cytenix.dettaglio.importo.label"),
                description = AmountFormatter.format(currentCytenix.amount, currentLanguage()),
            ),
        ).apply {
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
     * Keeps only the fields the user entered. Every other field goes back to its empty default,
     * and the activation date is reset to now.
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
     * Phone checks run on the value with spaces removed; the email check only trims. For example,
     * "333 123 4567" becomes "3331234567", a 3 followed by 9 digits, which matches. An email
     * containing a space fails.
     */
    fun isValidContatto(contatto: String): Boolean {

        return with(validateContattoUseCase) {

            // A 3 followed by 8 to 10 digits, so 9 to 11 digits in total.
            val telefonoMobURePat = Pattern.compile("^[3][0-9]{8,10}$")

            // A plus sign followed by 11 to 13 digits.
            val telefonoInterRegex = Pattern.compile("^[+][0-9]{11,13}$")

            // The same international form, with 00 in place of the plus sign.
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
     * Each call stamps the activation date with the time it was created.
     */
    fun newEmptyCytenix() = UICytenix(
            accountDebit = 0L,
            beneficiary = "",
            beneficiaryIban = "",
            activationDate = Date(),
    )

    /**
     * The save runs asynchronously. A failure is reported through handleError and is not returned
     * to the caller.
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
        // Spaces are stripped before storing, matching the form used by the phone checks, and the
        // change is autosaved at once.
        currentCytenix = currentCytenix.copy(beneficiaryContact = contatto.replace(" ", ""))
        saveBozzaLocale()
    }

    fun setContoValrenexId(iban: String, id: Long) {
        currentCytenix = currentCytenix.copy(accountDebit = id)
    }
}
