/*
 * Drives a SEPA bank transfer form: it loads the debit accounts and the bank's parameters, has the
 * bank check the transfer, asks for authorisation or revocation, and handles the outcome, the
 * receipt and a One-Click built from the sent transfer. The current transfer lives in `bonifico`.
 * Each change replaces it with a copy, and results reach the screen through LiveData and
 * single-shot events. The usual order is collectAccounts, then controllo, which swaps in the
 * bank's checked transfer and its id, then autorizza with that id, then onAutorizzazioneEsito.
 * Each authorisation request sets functionType, and the outcome handler reads it and then resets
 * it to null. Coroutine failures go to handleError.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.ui.fragment.util.UiState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import common.util.text.helper.TextHelper
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ixvebex.ui.onDispositiveAuthorized
import app.ixvebex.ui.saveAutosaveBeneficiario
import app.data.repositories.formatDate
import app.core.lib.utils.extensions.formatDateTime
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.formatIban
import app.ui.mapper.toCDBonifico
import app.ui.mapper.toUIBonifico
import app.ui.mapper.toUiOneClickOperation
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
import java.util.Date
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.openAuthDialogFragment
import java.util.concurrent.atomic.AtomicReference
import app.bank.transfer.params.SepaTransferParams
import ca.cards.support.toAccountCards
import java.util.Currency
import java.util.Locale
import app.domain.models.BonificoSepaData
import app.domain.models.OneClickData
import app.domain.models.dispositive.DispositiveResult
import app.dto.contatti.ContattoReqRes2
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.domain.usecase.iban.IbanValidationUseCase
import app.domain.usecase.bonifico.BonificoSepaControlloUseCase
import app.domain.usecase.bonifico.BonificoSepaParametriUseCase
import app.domain.usecase.bonifico.StampaTipizzataBonificoDettaglioUseCase
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.banking.core.domain.usecases.contacts.GetContactUseCase
import app.domain.usecase.contatti.IsMergeContactsEnabledUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.oneclick.CreaOneClickUseCase
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.AnnullaRequest
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata

/**
 * The last five constructor parameters are not kept as fields; they only feed BaseViewModel, which
 * provides translate, the loading calls, handleError, isAmountVisible and uiState.
 */
class BonificoViewModel(
    private val ixveBexParametriUseCase: BonificoSepaParametriUseCase,
    private val ixveBexControlloUseCase: BonificoSepaControlloUseCase,
    private val creaOneClickUseCase: CreaOneClickUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    private val stampaTipizzataBonificoDettaglioUseCase: StampaTipizzataBonificoDettaglioUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val cardColorHandler: CardColorHandler,
    private val ibanValidationUseCase: IbanValidationUseCase,
    private val getContattoUseCase: GetContactUseCase,
    private val getContattoByIdUseCase: GetContactByIdUseCase,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val deleteDraftsUseCase: DeleteDraftsUseCase,
    private val getLastDraftUseCase: GetLastDraftUseCase,
    private val isMergeContactsEnabledUseCase: IsMergeContactsEnabledUseCase,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    // LiveData
    val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Fires only after getBozzaLocale has stored a draft in bozzaLocale, so an observer can read
     * bozzaLocale when this event arrives.
     */
    val bozzaLocaleLoaded = SingleLiveEvent<Unit>()
    val bozzaLocaleLoadedLive: LiveData<Unit> = bozzaLocaleLoaded
    val dismissEvent = SingleLiveEvent<Unit>()
    val dismissEventLive: LiveData<Unit> = dismissEvent
    val messageEvent = SingleLiveEvent<String>()
    val messageEventLive:LiveData<String> = messageEvent
    /**
     * Set in collectAccounts to the same card list that goes into accounts, wrapped in a
     * DispositiveResult.
     */
    val dispositiveResult = MutableLiveData<DispositiveResult>()
    val dispositiveResultLive: LiveData<DispositiveResult> = dispositiveResult
    val accounts = MutableLiveData<List<Account>>()
    val accountsLive: LiveData<List<Account>> = accounts
    val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent
    val dispositiveDoneEvent = SingleLiveEvent<Unit>()
    val dispositiveDoneEventLive: LiveData<Unit> = dispositiveDoneEvent
    val dispositiveState = MutableLiveData<UIDispositiveState>()
    val dispositiveStateLive: LiveData<UIDispositiveState> = dispositiveState
    val chiusuraEvent = SingleLiveEvent<Unit>()
    val chiusuraEventLive: LiveData<Unit> = chiusuraEvent
    val resetEvent = MutableLiveData<Unit>()
    val pdfBytes = SingleLiveEvent<ByteArray?>()
    val pdfBytesLive: LiveData<ByteArray?> = pdfBytes
    val contattoEvent = SingleLiveEvent<ContattoReqRes2>()
    val contattoEventLive: LiveData<ContattoReqRes2> = contattoEvent

    /**
     * True only when the authorisation outcome's beneficiary autosave is oK; a null autosave or
     * any other value gives false.
     */
    val esitoOk = MutableLiveData<Boolean>()
    val esitoOkLive: LiveData<Boolean> = esitoOk

    /**
     * Set to true after controllo succeeds, which moves the form on to the summary; the code here
     * never sets it back to false.
     */
    val esitoCheck = MutableLiveData<Boolean>()
    val esitoCheckLive: LiveData<Boolean> = esitoCheck

    val nextEvent = SingleLiveEvent<Unit>()
    val nextEventLive: LiveData<Unit> = nextEvent

    /**
     * Holds one item per IBAN of each address-book contact, built in collectDetails.
     */
    val detailSections     = MutableLiveData<List<RubricaItem>>()
    val detailSectionsLive: LiveData<List<RubricaItem>> = detailSections

    // One-Click
    var operazioneOneClick: UIOperazioneOneClick = UIOperazioneOneClick()

    /**
     * Each change replaces the whole object through copy, so a reference taken earlier keeps the
     * old values.
     */
    var bonifico: UIBonifico = createEmptyBonifico()
    /**
     * When this is non-null, a draft has already been loaded, and getBozzaLocale will not fetch
     * another until deleteBozzaLocale clears it.
     */
    var bozzaLocale: UIBonifico? = null
    /**
     * Passed to toAccountCards when collectAccounts builds the carousel cards.
     */
    var confirmed = false

    /**
     * Holds the autosave value after an outcome asks for a beneficiary check; it is set before
     * saveAutosaveBeneficiario is launched.
     */
    var pendingBeneficiario: CDAutosaveBeneficiario? = null

    /**
     * Set by each authorisation or revocation request before it starts, read by authModeFor and
     * onAutorizzazioneEsito, and reset to null at the end of onAutorizzazioneEsito.
     */
    var functionType: CDAutenticazioniFunctionType? = null

    // AUTENTICAZIONE ----------------------------------------------------------------------------
    fun authModeFor(authType: AuthType): AuthMode? = try {
        // With no functionType this returns null. Transfers and revocations use the transfer's id
        // and One-Click uses the One-Click's id. Any other type throws, and the catch reports it
        // through handleError and returns null.
        functionType?.let {
            when(it) {
                CDAutenticazioniFunctionType.BONIFICO -> AuthMode.DispositiveAuth(it, bonifico.id.toString(), authType)
                CDAutenticazioniFunctionType.BONIFICO_REVOKE -> AuthMode.DispositiveRevokeAuth(it, bonifico.id.toString(), authType = authType)
                CDAutenticazioniFunctionType.ONE_CLICK -> AuthMode.DispositiveAuth(it, operazioneOneClick.id.toString(), authType)
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
    } catch (e: Exception) {
        handleError(e)
        null
    }
    // END AUTENTICAZIONE ------------------------------------------------------------------------


    // INIZIO CARICAMENTO RISORSE DI BASE --------------------------------------------------------

    fun getBozzaLocale() {
        // The draft is skipped only when all six fields are filled: a positive debit account, a
        // debit IBAN, a beneficiary IBAN, a beneficiary name, a nonzero amount and a reason. For
        // example, a form with an amount of 0.0 still loads the draft.
        if (bonifico.debitAccount > 0 && !bonifico.debitIban.isNullOrEmpty() && !bonifico.beneficiaryIban.isNullOrEmpty() && !bonifico.beneficiaryName.isNullOrEmpty() && bonifico.amount != 0.0 && !bonifico.reason.isNullOrEmpty())
            return // non carico la bozza se ho gia' dei dati
        viewModelScope.launch {
            try {
                // Checked inside the coroutine, so a draft already held is kept and the event does
                // not fire again.
                if (bozzaLocale != null) return@launch
                // Only a BonificoSepaData result is used; any other result, including null, leaves
                // bozzaLocale unset and fires no event.
                when (val data = getLastDraftUseCase.execute(TipologiaDraftAutosave.BONIFICO_SEPA)) {
                    is BonificoSepaData -> {
                        bozzaLocale = data.toUIBonifico()
                        bozzaLocaleLoaded.setValue(Unit)
                    }
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // INIZIO LOGICA BUSINESS --------------------------------------------------------------------

    fun setBeneficiario(iban: String, id: Long) {
        // Writes the debit side only (the ordering IBAN and the account id), leaving the
        // beneficiary fields as they were.
        bonifico = bonifico.copy(debitIban = iban, debitAccount = id)
    }

    fun isUrgente(): Boolean {
        // A null urgent flag counts as not urgent.
        return bonifico.executionData.urgent == true
    }

    // Starts a new bonifico that keeps the amount, description, accounts and beneficiary of the current one
    fun copyToNewBonifico() {
        // The fresh transfer supplies today's date, the default payment reason and every field the
        // copy below does not set. Of the execution data, only the bank and branch names, the
        // operation reference, urgent and BIC are kept; amounts, dates and CRO start empty.
        val nuovoBonifico = createEmptyBonifico()
        val current = bonifico
        val datiEsecuzione = current.executionData
        bonifico = nuovoBonifico.copy(
            amount = current.amount,
            reason = current.reason,
            debitAccount = current.debitAccount,
            debitIban = current.debitIban,
            executionData = UIBonifico.UIDatiEsecuzioneBonifico(null, null, null, null, null, null, datiEsecuzione.bankName,
                datiEsecuzione.branchName, null, datiEsecuzione.operationReference, datiEsecuzione.urgent, null, null, datiEsecuzione.bic, null),
            beneficiaryIban = current.beneficiaryIban,
            movementNature = current.movementNature,
            beneficiaryName = current.beneficiaryName,
            taxData = current.taxData,
            onBehalfOf = current.onBehalfOf
        )
    }

    // FINE LOGICA BUSINESS ----------------------------------------------------------------------

    // INIZIO PREPARAZIONE DETTAGLIO BONIFICO -------------------------------------------------------
    fun beneficiarioDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // Three rows in a fixed order; a missing bank name shows as an empty string.
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.ibanbeneficiario.label"), bonifico.beneficiaryIban.formatIban()),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.intestatariobeneficiario.label"), bonifico.beneficiaryName),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.istitutobeneficiario.label"), bonifico.executionData.bankName ?: ""))
    }

    fun ordinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // A missing account holder shows as an empty string.
        val list = arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.ibanordinante.label"), bonifico.debitIban.formatIban()),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.intestatarioordinante.label"), bonifico.orderingAccountHolder ?: ""))
        // The "on behalf of" rows are appended in a fixed order, and each one only when its field
        // is non-null. With no onBehalfOf, the list has just the two ordering-party rows.
        bonifico.onBehalfOf?.let { beneficiario ->
            beneficiario.intestazione?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.intestatario.label"), it))
            }
            beneficiario.indirizzo?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.indirizzo.label"), it))
            }
            beneficiario.comune?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.comune.label"), it))
            }
            beneficiario.cap?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.cap.label"), it))
            }
            beneficiario.provincia?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.provincia.label"), it))
            }
            beneficiario.paese?.let {
                list.add(CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.bonificoeseguitopercontodi.paese.label"), it))
            }
        }
        return list
    }

    fun importiDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // Eight rows, each amount formatted in currency(). A missing commission, total, insertion
        // time, debit date or CRO shows as an empty string, but a missing credit date shows " - ".
        return arrayListOf(
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.importo.label"), AmountFormatter.format(bonifico.amount, currency())),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.commissioni.label"), bonifico.executionData.commissionAmount?.let { AmountFormatter.format(it, currency()) } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.importototale.label"), bonifico.executionData.totalAmount?.let { AmountFormatter.format(it, currency()) } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.descrizione.label"), bonifico.reason),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataorainserimento.label"), bonifico.executionData.insertionTimestamp?.let { it.formatDateTime() } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataaddebito.label"), bonifico.executionData.valueDate?.let { it.formatDate() } ?: ""),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.dataaccredito.label"), bonifico.executionData.accountingDate?.let { it.formatDate() } ?: " - "),
            CDSMultipleDetailActions.DetailAction(translate("ixvebex.info.cro.label"), bonifico.executionData.cro ?: ""))
    }
    // FINE PREPARAZIONE DETTAGLIO BONIFICO ---------------------------------------------------------


    fun createEmptyBonifico(): UIBonifico {
        // Only the execution date (today) and the default payment reason are set; every other
        // field keeps UIBonifico's defaults.
        return UIBonifico(
            executionDate = TextHelper.currentDate(),
            paymentReason = motivazionePagamentoOrdi
        )
    }

    /**
     * Launched without waiting; a failed save is only reported through handleError and does not
     * change bonifico.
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

    // Use 'copy(executionDate = data)' to change the immutable value while setting the new one.
    fun setDataInizio(data: Date) {
        // Every date change is also written to the local draft.
        bonifico = bonifico.copy(executionDate = data)
        saveBozzaLocale()
    }

    // Use 'copy(movementNature = natura)' to change the immutable value while setting the new one.
    fun setNatura(natura: NaturaMovimento) {
        // Stores the enum's value, not the enum itself, and then saves the draft.
        bonifico = bonifico.copy(movementNature = natura.getValue())
        saveBozzaLocale()
    }


    // INIZIO DISPOSITIVE ------------------------------------------------------------------------
    fun onAutorizzazioneEsito(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // The outcome is handled according to the request that functionType records; with a null
        // functionType nothing is handled, but the reset below still runs.
        functionType?.let {
            when(it) {
                CDAutenticazioniFunctionType.BONIFICO -> {
                    // A missing outcome or a payload of another type throws here, before the reset
                    // at the end, so functionType keeps its value.
                    val disposizione = esito?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    // The successful cast above means esito is non-null, so the !! cannot fail;
                    // the bank's transfer replaces the form's, carrying the outcome's state and
                    // error code.
                    bonifico = disposizione.toUIBonifico().copy(dispositiveState = UIDispositiveState(esito!!.stato, esito.codiceErrore))
                    // Only an oK state launches the post-authorisation step; the launch does not
                    // wait for it, and the flow goes on.
                    if (esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                        viewModelScope.launch { bonifico.onDispositiveAuthorized(this@BonificoViewModel) }
                    }

                    esitoOk.setValue(esito.autosaveBeneficiario?.value == CDAutosaveBeneficiario.oK.value)

                    // A cHECK autosave is kept in pendingBeneficiario before the launched save
                    // reads the view model.
                    if (esito.autosaveBeneficiario?.value == CDAutosaveBeneficiario.cHECK.value) {
                        pendingBeneficiario = esito.autosaveBeneficiario
                        viewModelScope.launch { saveAutosaveBeneficiario(this@BonificoViewModel) }
                    }

                    // Fires for every transfer outcome, oK or not, possibly before the coroutines
                    // launched above have finished.
                    dispositiveDoneEvent.setValue(Unit)
                }
                CDAutenticazioniFunctionType.BONIFICO_REVOKE -> {
                    val disposizione = esito?.disposizione as? BonificoSepaData ?: throw IllegalStateException()
                    // Same as the transfer branch, but the state gets a third argument, true, and
                    // no post-authorisation or autosave step runs.
                    bonifico = disposizione.toUIBonifico().copy(dispositiveState = UIDispositiveState(esito!!.stato, esito.codiceErrore, true))
                    dispositiveDoneEvent.setValue(Unit)
                }
                CDAutenticazioniFunctionType.ONE_CLICK -> {
                    val disposizione = esito?.disposizione as? OneClickData ?: throw IllegalStateException()
                    operazioneOneClick = disposizione.toUiOneClickOperation().copy(dispositiveState = UIDispositiveState(esito!!.stato, esito.codiceErrore))
                    // One-Click publishes its state through dispositiveState instead of
                    // dispositiveDoneEvent.
                    dispositiveState.setValue(operazioneOneClick.dispositiveState)
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        // Cleared so that a later outcome cannot be matched against this request.
        functionType = null
    }
    // FINE DISPOSITIVE -------------------------------------------------------------------------



    // INIZIO PARAMETRI, CONTROLLO E AUTORIZZAZIONE ---------------------------------------------

    /** The receipt's PDF and the screen's messages, under the names the result screen reads them. */
    val pdf: LiveData<ByteArray?> get() = pdfBytesLive
    val messages: LiveData<String> get() = messageEventLive

    /** The bank's transfer parameters, once loaded. */
    var parametri: SepaTransferParams? = null

    /**
     * The symbol comes from the Italian locale, so EUR gives "€".
     */
    val currencySymbol: String get() = Currency.getInstance(currency()).getSymbol(Locale.ITALY)

    /**
     * Fixed to EUR; every amount row and the symbol above use it.
     */
    fun currency(): String = "EUR"

    /** The debit accounts of the bank's transfer parameters, as the carousel's cards. */
    fun collectAccounts() {
        // Keeps the parameters for later use and builds the cards with amounts hidden when
        // isAmountVisible is false. Loading is hidden only on success; a failure goes to
        // handleError instead.
        viewModelScope.launch {
            try {
                showLoading()
                val params = ixveBexParametriUseCase.execute()
                parametri = params
                val cards = params.accounts.toAccountCards(
                    !isAmountVisible(), confirmed, cardColorHandler,
                    translate("ixvebex.form.saldodisponibile.label"), translate("ixvebex.form.importonascosto.label")
                )
                dispositiveResult.value = DispositiveResult(cards)
                accounts.value = cards
                hideLoading()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The address book's contacts with an IBAN, offered as the payee's name is typed. */
    fun collectDetails() {
        viewModelScope.launch {
            try {
                // Each contact gives one item per IBAN, and a contact with no IBAN list gives
                // none. The label joins the non-null first name, last name and company with
                // spaces, so "A", null, "B" becomes "A B".
                detailSections.value = getContattoUseCase(null, null, null, null, null).flatMap { contatto ->
                    contatto.iban.orEmpty().map { iban ->
                        RubricaItem(contatto.id, listOfNotNull(contatto.nome, contatto.cognome, contatto.azienda).joinToString(" "), iban.iban)
                    }
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The contact chosen in the address book fills the payee's name and IBAN. */
    fun loadContactDetails(id: Long) {
        // Negative ids are ignored; zero and positive ids are looked up.
        if (id < 0) return
        viewModelScope.launch {
            try {
                contattoEvent.value = getContattoByIdUseCase(id)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Same as getBozzaLocale, including the check that skips the draft when the form is already
     * filled.
     */
    fun loadBozzaLocale() = getBozzaLocale()

    /** Forgets the form's local draft once the transfer has been sent. */
    suspend fun deleteBozzaLocale() {
        // If the delete throws, bozzaLocale is kept and the exception goes to the caller, since
        // this function has no catch.
        deleteDraftsUseCase.execute(TipologiaDraftAutosave.BONIFICO_SEPA)
        bozzaLocale = null
    }

    /** The form shows the transfer again (after it was changed from outside the form). */
    fun refreshBonifico() {
        // The form reads bonifico again when this event fires.
        refreshEvent.value = Unit
    }

    /**
     * Same as setDataInizio, so it also saves the draft.
     */
    fun setDataEsecuzione(data: Date) = setDataInizio(data)

    /**
     * The bank checks and prices the transfer; it keeps it pending under its id, and the form goes on
     * to the summary (esitoCheck). A refusal (wrong IBAN, amount over the balance, ...) shows the bank's message.
     */
    fun controllo() {
        viewModelScope.launch {
            try {
                showLoading()
                // The bank's checked transfer replaces the form's; its id is the one autorizza,
                // revocaBonifico, stampaDettaglio and creaOneClick send.
                val checked = ixveBexControlloUseCase.execute(bonifico.toCDBonifico())
                bonifico = checked.toUIBonifico()
                hideLoading()
                esitoCheck.value = true
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The summary's confirmation: the bank says how the checked transfer is authorised, and the PIN pad opens. */
    fun autorizza() {
        // Set before the request is launched, so the outcome is matched to a transfer
        // authorisation.
        functionType = CDAutenticazioniFunctionType.BONIFICO
        viewModelScope.launch {
            try {
                // Any failure, including an authorisation demand, goes to handleError; the status
                // LiveData below hides that demand from the screen.
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICO, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The revocation of the transfer (before its execution date), confirmed on the PIN pad. */
    fun revocaBonifico() {
        // Set before the revocation payload is cached and the request starts, so the outcome goes
        // to the revocation branch.
        functionType = CDAutenticazioniFunctionType.BONIFICO_REVOKE
        // The revocation the PIN pad sends with the credential.
        dispositivaDataCache.setData(CDAutenticazioniFunctionType.BONIFICO_REVOKE, DisposizioneAutenticata(
            revocaBonifico = AnnullaRequest(CDAutenticazioniFunctionType.BONIFICO_REVOKE.value, idBonifico = bonifico.id)
        ))
        // The cached payload above is already in place when the request is launched.
        viewModelScope.launch {
            try {
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.BONIFICO_REVOKE, bonifico.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The screen's loading and errors, but the authorisation asked for (which opens the PIN pad). */
    val status: LiveData<UiState> = MediatorLiveData<UiState>().apply {
        // Every state passes except an Error whose exception is AuthorizationRequiredException, so
        // the screen keeps its previous state. Non-error states pass because the safe cast gives
        // null, whose exception is not of that type.
        addSource(uiState) { if ((it as? UiState.Error)?.exception !is AuthorizationRequiredException) value = it }
    }

    /** The authorisation stopped with [message]: the screen shows it. */
    fun onDispositivoEsito(message: String) = handleError(Exception(message))

    /** The screen's last error (an authorisation asked for and answered) is over: the screen is idle. */
    fun clearErrorState() = hideLoading()

    /**
     * Reads the revocation flag of the state that the last outcome stored.
     */
    fun isRevoke(): Boolean = bonifico.dispositiveState.isRevoca

    /** An IBAN's form and check digits. */
    fun validateIban(iban: String): Boolean = ibanValidationUseCase(iban)

    /** The transfer's receipt, to share. */
    fun stampaDettaglio() {
        viewModelScope.launch {
            try {
                // A transfer with no id asks for the receipt of id -1; a failure goes to
                // handleError and leaves pdfBytes unchanged.
                pdfBytes.value = stampaTipizzataBonificoDettaglioUseCase.execute(bonifico.id ?: -1)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // ONE-CLICK -----------------------------------------------------------------------------

    /** What the One-Click screen's authorisation does, set by the screen on each of its states. */
    val onAutorizzaClick = AtomicReference<((Any?) -> Unit)?>()
    val otpOnly = AtomicReference<((String?) -> Unit)?>()
    val onDS20AutorizzaClick = AtomicReference<((Any?) -> Unit)?>()

    /**
     * Same as uiState(), under the name the One-Click screen calls.
     */
    fun uiStateLive() = uiState()

    fun getCurrencyCode(): String = currency()

    /** The bank checks the sent transfer's One-Click named [alias]; [onCreated] then has it authorised. */
    fun creaOneClick(alias: String, onCreated: () -> Unit) {
        viewModelScope.launch {
            try {
                showLoading()
                // Built from the sent transfer's id (or -1 if it has none) under the BONIFICO
                // type; onCreated runs only after the One-Click has been stored and loading
                // hidden.
                val created = creaOneClickUseCase.execute(alias, CDAutenticazioniFunctionType.BONIFICO.value, bonifico.id ?: -1)
                operazioneOneClick = created.toUiOneClickOperation()
                hideLoading()
                onCreated()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The checked One-Click's authorisation: the bank says which credential it wants, and the PIN pad
     * opens over [paymentAppActivator]; its outcome reaches the screen (onAutorizzazioneEsito).
     */
    @Suppress("UNUSED_PARAMETER")
    fun autorizza(uiState: Any?, firma: String?, otp: String?, paymentAppActivator: Fragment, authReq: String) {
        functionType = CDAutenticazioniFunctionType.ONE_CLICK
        viewModelScope.launch {
            try {
                // Uses the id that creaOneClick stored, so creaOneClick must have run first.
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.ONE_CLICK, operazioneOneClick.id.toString())
            } catch (e: AuthorizationRequiredException) {
                // Unlike the transfer's autorizza, an authorisation demand here opens the dialog
                // directly with the mode from authModeFor; if that gives null, nothing opens.
                authModeFor(e.authType)?.let { paymentAppActivator.openAuthDialogFragment(it, ::handleError) }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The DP310 token's authorisation of the One-Click goes the same way. */
    fun submitResultForAuth() {
        // Runs whatever callback the screen last set, passing null; if none is set, nothing
        // happens.
        onAutorizzaClick.get()?.invoke(null)
    }

    /** The One-Click's authorisation stopped with [message]. */
    fun setDispositiveError(message: String) {
        // Marks the One-Click as KO with the message and publishes that state, whatever state it
        // had before.
        operazioneOneClick = operazioneOneClick.copy(dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message))
        dispositiveState.value = operazioneOneClick.dispositiveState
    }

    /**
     * Same as ordinanteDetails; the next two likewise return beneficiarioDetails and
     * importiDetails.
     */
    fun ordinanteActions() = ordinanteDetails()

    fun beneficiarioActions() = beneficiarioDetails()

    fun pagamentoActions() = importiDetails()

    // FINE PARAMETRI, CONTROLLO E AUTORIZZAZIONE -----------------------------------------------

    override fun onCleared() {
        super.onCleared()
        // Clears the repository cache for transfers when the view model is destroyed, after the
        // base cleanup.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.BONIFICO)
    }

    /**
     * Both defaults are stored as the values of their enums; createEmptyBonifico uses the payment
     * reason.
     */
    companion object {
        // Valori di default per la tipizzazione dei pagamenti
        val motivazionePagamentoOrdi = MotivazionePagamento.ORDI.getValue()
        val naturaMovimentoSct = NaturaMovimento.SCT.getValue()
    }
}
