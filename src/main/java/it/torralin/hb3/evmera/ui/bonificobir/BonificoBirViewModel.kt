/*
 * Drives a BIR transfer from form to receipt: it loads debit accounts, has the bank check the
 * transfer, asks for authorisation or revocation, applies the outcome and fetches the receipt PDF.
 * The transfer being worked on is the single `bonifico` property, and each step replaces it with a
 * new value. `pendingFunctionType` ties the steps together. `autorizza` or `submitRevoca` set it
 * before the request. `createAuthMode` reads it to build the PIN pad's mode.
 * `onAuthorizationResult` uses it to pick how the outcome is applied, then clears it. Results
 * reach the screen through the LiveData and SingleLiveEvent fields, and drafts are read and saved
 * through the draft use cases.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ca.cards.support.AppUiHelpers
import shared.common.time.util.DateProvider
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
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.rubrica.RubricaItem
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.bank.core.domain.models.config.ConfigValue
import app.domain.model.help.LanguageCode
import app.dto.contatti.ContattoReqRes2
import app.domain.usecase.bonifico.BonificoSepaParametriUseCase
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.banking.core.domain.usecases.contacts.GetContactUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.shared.core.domain.usecases.drafts.GetDraftsListUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import kotlinx.coroutines.launch
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.AnnullaRequest
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import app.ui.mapper.toCDBonifico
import app.ui.mapper.toUIBonifico
import ca.cards.support.toAccountCards

/**
 * The constructor passes the translation, loading, error, amount visibility and language handlers
 * on to BaseAmountsViewModel, which supplies `translate`, `showLoading`, `hideLoading`,
 * `handleError`, `isAmountVisible` and `currentLanguage` to the methods below.
 */
class BonificoBirViewModel(
    val ixveBexParametriUseCase: BonificoSepaParametriUseCase,
    bonificoBirParametriUseCase: BonificoSepaParametriUseCase,
    val ixveBexControlloUseCase: BonificoSepaControlloUseCase,
    creaOneClickUseCase: CreaOneClickUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val ibanValidationUseCase: IbanValidationUseCase,
    val getContattoUseCase: GetContactUseCase,
    val getContattoByIdUseCase: GetContactByIdUseCase,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    getDraftsListUseCase: GetDraftsListUseCase,
    val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    /**
     * createEmptyBonifico stamps these payment reason and movement nature defaults on every new
     * transfer.
     */
    companion object {
        val DEFAULT_MOTIVAZIONE = MotivazionePagamento.ORDI.getValue()
        val DEFAULT_NATURA = NaturaMovimento.BIR.getValue()
    }

    /**
     * This is set only when an authorised transfer's beneficiary autosave comes back in the cHECK
     * state.
     */
    var pendingAutosave: CDAutosaveBeneficiario? = null
    /**
     * Names the authorisation in progress; it stays null until autorizza or submitRevoca sets it,
     * and onAuthorizationResult resets it to null.
     */
    var pendingFunctionType: CDAutenticazioniFunctionType? = null
    /**
     * The last saved draft; once it is non-null, getBozzaLocale stops loading drafts.
     */
    var bozzaLocale: UIBonifico? = null

    val uiLoadingSignal = SingleLiveEvent<Boolean>()
    val bozzaLoadedEvent = SingleLiveEvent<Unit>()
    val bozzaLoadedEvents: LiveData<Unit> = bozzaLoadedEvent
    var isProcessing = false

    /**
     * The transfer the screen shows, replaced as a whole by controllo, onAuthorizationResult,
     * refreshBonifico and updateIbanAndId; its initial timestamp is the moment the ViewModel is
     * built.
     */
    var bonifico: UIBonifico = createEmptyBonifico()
    var oneClickOperation = UIOperazioneOneClick()

    val authSuccessEvent = SingleLiveEvent<Unit>()

    val authSuccessEvents: LiveData<Unit> = authSuccessEvent

    val languageState = MutableLiveData<LanguageCode>()

    val languageStates: LiveData<LanguageCode> = languageState
    val navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvents: LiveData<Unit> = navigationEvent
    val authCompletedEvent = SingleLiveEvent<Unit>()
    val authCompletedEvents: LiveData<Unit> = authCompletedEvent

    /**
     * Only a ONECLICK outcome publishes its state here.
     */
    val dispositiveState = MutableLiveData<UIDispositiveState>()

    val errorEvent = SingleLiveEvent<Unit>()

    val draftSavedState = MutableLiveData<Unit>()

    val pdfBytes = SingleLiveEvent<ByteArray?>()

    val pdfBytesLiveData: LiveData<ByteArray?> = pdfBytes

    val contattoEvent = SingleLiveEvent<ContattoReqRes2?>()

    val contattoEvents: LiveData<ContattoReqRes2?> = contattoEvent

    /**
     * Set on each BONIFICO outcome: true only when the beneficiary autosave state equals oK.
     */
    val ibanVisibleState = MutableLiveData<Boolean>()
    val ibanVisibleStates: LiveData<Boolean> = ibanVisibleState

    val contattiState = MutableLiveData<ConfigValue>()

    val mergeEnabledState = MutableLiveData<Boolean>()

    val mergeEnabledStates: LiveData<Boolean> = mergeEnabledState

    val movimentiState = MutableLiveData<List<RubricaItem>>()
    val movimentiStates: LiveData<List<RubricaItem>> = movimentiState

    val accountsState = MutableLiveData<List<Account>>()
    val accountsStates: LiveData<List<Account>> = accountsState

    /**
     * Inside the inline runCatching, `return null` leaves the whole function, so no pending
     * operation means no auth mode. For BONIFICO with bonifico.id 42, this gives
     * DispositiveAuth(BONIFICO, "42", authType). A null id becomes the string "null". Any other
     * type throws, and the error goes to handleError while the function returns null.
     */
    fun createAuthMode(authType: AuthType): AuthMode? = runCatching {
        when (pendingFunctionType ?: return null) {
            CDAutenticazioniFunctionType.BONIFICO -> AuthMode.DispositiveAuth(
                functionType = CDAutenticazioniFunctionType.BONIFICO,
                dispositiveId = bonifico.id.toString(),
                authType = authType
            )

            CDAutenticazioniFunctionType.ONECLICK -> AuthMode.DispositiveAuth(
                functionType = CDAutenticazioniFunctionType.ONECLICK,
                dispositiveId = oneClickOperation.id.toString(),
                authType = authType
            )

            CDAutenticazioniFunctionType.BONIFICO_REVOCA -> AuthMode.DispositiveRevokeAuth(
                functionType = CDAutenticazioniFunctionType.BONIFICO_REVOCA,
                dispositiveId = bonifico.id.toString(),
                authType = authType
            )

            else -> throw IllegalArgumentException("Operation not handled")
        }
    }.getOrElse {
        handleError(it)
        null
    }

    fun getBozzaLocale() {
        // A fully filled-in form does not need the saved draft
        bonifico.run {
            // All six checks must pass for the draft to be skipped; an amount of 0.0 or a blank
            // reason is enough to go and load it.
            if (debitAccount > 0 && debitIban.isNullOrEmpty().not() &&
                beneficiaryIban.isNullOrEmpty().not() && beneficiaryName.isNullOrEmpty().not() &&
                amount != 0.0 && reason.isNullOrEmpty().not()
            ) {
                return
            }
        }
        viewModelScope.launch {
            runCatching {
                // This check runs inside the coroutine, so a draft loaded by an earlier call stops
                // later calls before the use case is hit.
                if (bozzaLocale != null) return@launch
                // Only a BonificoSepaData draft is kept and announced through bozzaLoadedEvent;
                // any other result leaves bozzaLocale null and sends no event.
                when (val draft = getLastDraftUseCase(TipologiaDraftAutosave.BONIFICO_BIR)) {
                    is BonificoSepaData -> {
                        bozzaLocale = AppUiHelpers.toUIBonifico(draft)
                        bozzaLoadedEvent.value = Unit
                    }
                    else -> Unit
                }
            }.onFailure(::handleError)
        }
    }

    /**
     * Three rows: the formatted beneficiary IBAN, the name and the title taken from executionData,
     * which is empty when there is no execution data.
     */
    fun getBeneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val beneficiaryDetails = arrayListOf<CDSMultipleDetailActions.DetailItem>()
        with(bonifico) {
            beneficiaryDetails.add(CDSMultipleDetailActions.DetailItem(translate("bonificobir.info.ibanbeneficiario.label"),
                AppUiHelpers.formatIban(bonifico.beneficiaryIban)
            ))
            beneficiaryDetails.add(CDSMultipleDetailActions.DetailItem(
                    translate("bonificobir.info.intestatariobeneficiario.label"),
                    beneficiaryName
            ))

            beneficiaryDetails.add(CDSMultipleDetailActions.DetailItem(translate("bonificobir.form.titolo.label"),
                executionData?.texto.orEmpty()
            ))
        }

        return beneficiaryDetails
    }

    fun getOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val ordinanteDetails = arrayListOf<CDSMultipleDetailActions.DetailItem>()
        with(bonifico) {
            ordinanteDetails.add(CDSMultipleDetailActions.DetailItem(
                    translate("bonificobir.info.ibanordinante.label"),
                AppUiHelpers.formatIban(bonifico.debitIban)
            ))
            ordinanteDetails.add(CDSMultipleDetailActions.DetailItem(
                    translate("bonificobir.info.intestatarioordinante.label"),
                    orderingAccountHolder.orEmpty()
            ))
        }

        return ordinanteDetails
    }

    /**
     * Eight rows built from bonifico and its execution data; amounts are formatted for
     * currentLanguage, and a missing fee, total, date or CRO shows as an empty value.
     */
    fun getImportoDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val importoDetails = arrayListOf<CDSMultipleDetailActions.DetailItem>()
        val executionData = bonifico.executionData
        importoDetails.add(CDSMultipleDetailActions.DetailItem(translate("bonificobir.info.importo.label"),
            AmountFormatter.format(bonifico.amount, currentLanguage)
        ))
        importoDetails.add(CDSMultipleDetailActions.DetailItem(
                translate("bonificobir.info.commissioni.label"),
                executionData?.commissionAmount?.let { AmountFormatter.format(it, currentLanguage) }.orEmpty()
        ))
        importoDetails.add(CDSMultipleDetailActions.DetailItem(
                translate("bonificobir.info.importototale.label"),
            executionData?.totalAmount?.let { AmountFormatter.format(it, currentLanguage) }.orEmpty()
        ))
        importoDetails.add(CDSMultipleDetailActions.DetailItem(translate("bonificobir.info.descrizione.label"),
            bonifico.reason
        ))

        val formattedDate = bonifico.executionData?.insertionTimestamp?.let { DateUtils.formatDateTime(it) }.orEmpty()
        importoDetails.add(CDSMultipleDetailActions.DetailItem(
                translate("bonificobir.info.dataorainserimento.label"),
            formattedDate
        ))

        val formattedDebitDate = bonifico.executionData?.debitDate?.let { DateUtils.formatDate(it) }.orEmpty()
        importoDetails.add(CDSMultipleDetailActions.DetailItem(
                translate("bonificobir.info.dataaddebito.label"),
            formattedDebitDate
        ))

        // Unlike the other dates, a missing settlement date shows " - " instead of an empty
        // string.
        val formattedDate2 = bonifico.executionData?.settlementDate?.let { DateUtils.formatDate(it) } ?: " - "
        importoDetails.add(CDSMultipleDetailActions.DetailItem(
                translate("bonificobir.info.dataaccredito.label"),
            formattedDate2
        ))

        val cro = bonifico.executionData?.cro.orEmpty()
        importoDetails.add(CDSMultipleDetailActions.DetailItem(translate("bonificobir.info.cro.label"), cro))

        return importoDetails
    }

    /**
     * The outcome is applied according to pendingFunctionType. With no pending type, nothing
     * changes apart from the reset at the end.
     */
    fun onAuthorizationResult(auth: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        pendingFunctionType?.let { functionType ->
            when (functionType) {
                CDAutenticazioniFunctionType.BONIFICO -> {
                    // A null outcome or a disposizione of the wrong type throws out of this
                    // method. The reset at the end is then skipped, so pendingFunctionType keeps
                    // its value.
                    val bonificoData = auth?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    bonifico =
                        AppUiHelpers.toUIBonifico(bonificoData).copy(
                            dispositiveState = UIDispositiveState(state = auth!!.stato,
                                errorCode = auth.codiceErrore)
                        )
                    // The authorised transfer is synced only when the state is oK; refused
                    // outcomes still replace bonifico.
                    if (auth.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                        viewModelScope.launch {
                            syncAuthorizedBonifico(this@BonificoBirViewModel)
                        }
                    }
                    ibanVisibleState.value = auth.autosaveBeneficiario?.stato?.value == CDAutosaveBeneficiario.oK.value
                    // The autosave is stored before the coroutine starts, so
                    // saveAutosaveBeneficiario can find it in pendingAutosave.
                    if (auth.autosaveBeneficiario?.stato?.value == CDAutosaveBeneficiario.cHECK.value) {
                        pendingAutosave = auth.autosaveBeneficiario
                        viewModelScope.launch {
                            saveAutosaveBeneficiario(this@BonificoBirViewModel)
                        }
                    }
                    // This fires for every transfer outcome, whether accepted or refused.
                    authCompletedEvent.value = Unit
                }

                CDAutenticazioniFunctionType.ONECLICK -> {
                    val oneClickData =
                        auth?.disposizione as? OneClickData ?: throw IllegalStateException()
                    val state = UIDispositiveState(state = auth!!.stato, errorCode = auth.codiceErrore)
                    oneClickOperation = AppUiHelpers.toUiOneClickOperation(oneClickData).copy(
                        dispositiveState = state
                    )
                    // A one-click outcome goes out through dispositiveState rather than
                    // authCompletedEvent.
                    dispositiveState.value = state
                }

                CDAutenticazioniFunctionType.BONIFICO_REVOCA -> {
                    val bonificoData = auth?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    // revocable = true here is what makes isPaymentFlagSet return true after a
                    // revocation outcome.
                    bonifico =
                        AppUiHelpers.toUIBonifico(bonificoData).copy(
                            dispositiveState = UIDispositiveState(revocable = true,
                                state = auth!!.stato,
                                errorCode = auth.codiceErrore)
                        )
                    authCompletedEvent.value = Unit
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        // Runs after any branch that did not throw, so the next result is ignored unless a new
        // request sets the type again.
        pendingFunctionType = null
    }

    fun isPaymentFlagSet(): Boolean {
        return bonifico.dispositiveState.revocable
    }

    // Starts a new transfer that keeps only the values typed in the form
    fun refreshBonifico() {
        // The fresh transfer brings a new timestamp and the default reason and nature; the id,
        // execution data and state come from createEmptyBonifico rather than from the old
        // transfer.
        val empty = createEmptyBonifico()
        bonifico = bonifico.run {
            empty.copy(
                debitAccount = debitAccount,
                debitIban = debitIban,
                beneficiaryIban = beneficiaryIban,
                beneficiaryName = beneficiaryName,
                amount = amount,
                reason = reason,
            )
        }
    }

    /**
     * DateProvider.now() is read on each call, so each empty transfer carries the time it was
     * created.
     */
    fun createEmptyBonifico(): UIBonifico {
        return UIBonifico(executionTimestamp = DateProvider.now(),
            motivazionePagamento = DEFAULT_MOTIVAZIONE,
            naturaMovimento = DEFAULT_NATURA)
    }

    /**
     * Clears the BONIFICO repository cache when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase(CDRepoFunctionType.BONIFICO)
    }

    /**
     * Saves the current bonifico as it stands, even a half-filled one; failures go to handleError.
     */
    fun saveBozzaLocale() {
        viewModelScope.launch {
            runCatching {
                saveDraftUseCase(AppUiHelpers.toIxveBexData(bonifico))
            }.onFailure(::handleError)
        }
    }

    /**
     * The account id goes into debitAccount, which getBozzaLocale needs to be above 0 to count the
     * form as filled.
     */
    fun updateIbanAndId(iban: String, id: Long) {
        bonifico = bonifico.copy(
            debitIban = iban,
            debitAccount = id
        )
    }



    /** The debit accounts of the bank's transfer parameters, as the form's cards. */
    fun loadAccounts() {
        viewModelScope.launch {
            runCatching {
                showLoading()
                // The first flag is true when amounts are hidden, so the cards show the
                // hidden-amount label in place of the balance.
                accountsState.value = ixveBexParametriUseCase.execute().accounts.toAccountCards(
                    !isAmountVisible(), false, cardColorHandler,
                    translate("bonificobir.form.saldodisponibile.label"), translate("bonificobir.form.importonascosto.label")
                )
                hideLoading()
            }.onFailure(::handleError)
        }
    }

    /**
     * The bank checks and prices the BIR transfer and keeps it pending under its id; the form goes on to
     * the summary (navigationEvent). A refusal (wrong IBAN, amount over the balance) shows the bank's message.
     */
    fun controllo() {
        viewModelScope.launch {
            runCatching {
                showLoading()
                // The checked transfer returned by the bank replaces the form's one, so the id
                // that autorizza later sends comes from here. Navigation fires only after the
                // replacement.
                bonifico = ixveBexControlloUseCase.execute(bonifico.toCDBonifico()).toUIBonifico()
                hideLoading()
                navigationEvent.value = Unit
            }.onFailure(::handleError)
        }
    }

    /** The summary's confirmation: the bank says how the checked transfer is authorised, and the PIN pad opens. */
    fun autorizza() {
        // This is set before the request and stays set even if the request fails, so
        // createAuthMode and onAuthorizationResult still treat the transfer as pending.
        pendingFunctionType = CDAutenticazioniFunctionType.BONIFICO
        viewModelScope.launch {
            runCatching { dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICO, bonifico.id.toString()) }
                .onFailure(::handleError)
        }
    }

    /** The revocation's outcome set by the revocation screen (a refused credential). */
    val bonificoUpdated = MutableLiveData<Unit>()

    /** The revocation of a transfer dated later (kept by the bank until its date), confirmed on the PIN pad. */
    fun submitRevoca() {
        // The cache entry is stored before the request, so it is already there when authorisation
        // starts.
        pendingFunctionType = CDAutenticazioniFunctionType.BONIFICO_REVOCA
        // The revocation the PIN pad sends with the credential.
        dispositivaDataCache.setData(CDAutenticazioniFunctionType.BONIFICO_REVOCA, DisposizioneAutenticata(
            revocaBonifico = AnnullaRequest(CDAutenticazioniFunctionType.BONIFICO_REVOCA.value, idBonifico = bonifico.id)
        ))
        viewModelScope.launch {
            runCatching { dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICO_REVOCA, bonifico.id.toString()) }
                .onFailure(::handleError)
        }
    }

    /** The sent transfer's receipt (a PDF the result shares). */
    fun stampaDettaglio() {
        viewModelScope.launch {
            // A transfer without an id asks for receipt -1.
            runCatching { pdfBytes.value = stampaTipizzataBonificoDettaglioUseCase.execute(bonifico.id ?: -1) }
                .onFailure(::handleError)
        }
    }
}
