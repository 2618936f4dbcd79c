/*
 * Holds the state and steps of a bill payment flow, built around one `UIFattura` in `fattura` that
 * screens fill in and observe through `LiveData` and `SingleLiveEvent` fields. Most actions launch
 * a coroutine on `viewModelScope`, and several wrap the work in `showLoading`/`hideLoading`.
 * Errors go to `handleError`, while `authorize` leads to `handleEsitoReceived` or
 * `handlePaymentError`. The expected order is: `loadParameters` picks a debit account,
 * `selectBiller` or `search` fills the biller, `setCodeAndAmount` adds code and amount, `submit`
 * gets the bill's id, fees and reference from the bank, `authorize` uses that id, and `print` uses
 * the reference and year that `submit` stored. A draft is saved on each biller selection, loaded
 * by `loadLocalDraft` when fields are missing, and deleted after an OK outcome. `onCleared` clears
 * the EBILLING repository cache.
 */
package app.cbill.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import o.a.a.d.d.billing.BillParameters
import o.a.a.d.d.billing.Biller2
import app.client.android.domain.usecases.cbill.AggiungiBillerPreferitoUseCase
import app.client.android.domain.usecases.cbill.CbillBillerParametriUseCase
import app.client.android.domain.usecases.cbill.CodiceFiscaleUseCase
import app.client.android.domain.usecases.cbill.ControlloUseCase
import app.client.android.domain.usecases.cbill.RimuoviBillerPreferitoUseCase
import app.client.android.domain.usecases.cbill.SearchBillerUseCase
import app.client.android.domain.usecases.cbill.StampaTipizzataFatturaUseCase
import app.client.android.domain.usecases.cbill.ValidateCbillUseCase
import app.domain.draft.usecase.DeleteDraftsUseCase
import app.domain.draft.usecase.GetLastDraftUseCase
import app.domain.draft.usecase.SaveDraftUseCase
import app.client.android.domain.usecases.operations.ActivationUseCase
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.client.android.domain.usecases.postlogin.InfoPostloginUseCase
import app.client.android.domain.usecases.profiles.ProfileUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.ui.BaseViewModel
import app.client.android.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.cbillpagopa.ResearchMode
import it.torralin.hb3.evmera.ui.common.UIFattura
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.cbill.CDFattura
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import it.torralin.hb3.achilleapi.models.FatturaControlloRichiesta
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/**
 * Most use cases and handlers are kept as public properties. `getCurrentLanguageUseCase`,
 * `translateUseCase`, `accountAmountVisibilityHandler` and `uiErrorHandler` are only passed on to
 * `BaseViewModel`.
 */
abstract class BaseCbillPagopaViewModel(
    val cbillBillerParametriUseCase: CbillBillerParametriUseCase,
    val cbillCodiceFiscaleUseCase: CodiceFiscaleUseCase,
    val cbillSearchBillerUseCase: SearchBillerUseCase,
    val cbillAggiungiBillerPreferitoUseCase: AggiungiBillerPreferitoUseCase,
    val cbillRimuoviBillerPreferitoUseCase: RimuoviBillerPreferitoUseCase,
    val cbillControlloUseCase: ControlloUseCase,
    val dispositivaUseCase: ActivationUseCase,
    val stampaTipizzataFatturaUseCase: StampaTipizzataFatturaUseCase,
    val getUserSchemaUseCase: GetUserSchemaUseCase,
    val cardColorHandler: CardColorHandler,
    val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val saveDraftUseCase: SaveDraftUseCase,
    val deleteDraftsUseCase: DeleteDraftsUseCase,
    val getLastDraftUseCase: GetLastDraftUseCase,
    val validateCbillUseCase: ValidateCbillUseCase,
    val profiliUseCase: ProfileUseCase,
    val infoPostloginUseCase: InfoPostloginUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    val uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    /**
     * `updateAccountList` writes this value and then reads it back as the balance visibility of
     * the carousel cards.
     */
    override val amountVisibility = SingleLiveEvent<Boolean>()

    /**
     * Bank parameters from `cbillBillerParametriUseCase`. Once set, `loadParameters` returns
     * early. After a failed fetch it stays null, so the next call tries again.
     */
    val accountDetail = MutableLiveData<BillParameters>()
    val accountDetailData: LiveData<BillParameters> = accountDetail

    /**
     * Carousel cards derived from `accountDetail` by `updateAccountList`. `accountsLive` exposes
     * the same `LiveData`.
     */
    val accountList = MutableLiveData<List<Account>>()
    val accountListData: LiveData<List<Account>> = accountList

    /**
     * The last biller passed to `selectBiller`, including the empty placeholder that a
     * single-result search with no hits selects.
     */
    val biller = MutableLiveData<Biller2>()
    val billerData: LiveData<Biller2> = biller

    /**
     * Filled only by a `search` with `singleResult` false.
     */
    val billerResults = SingleLiveEvent<List<Biller2>>()
    val billerResultsData: LiveData<List<Biller2>> = billerResults

    /**
     * Filled by `searchFavorites`, which also runs when `search` gets an empty string.
     */
    val favoriteBillers = SingleLiveEvent<List<Biller2>>()
    val favoriteBillersData: LiveData<List<Biller2>> = favoriteBillers

    /**
     * Fired once the bank parameters have loaded and the account cards are built.
     */
    val reloadEvent = SingleLiveEvent<Unit>()
    val reloadEventData: LiveData<Unit> = reloadEvent

    val loadingEnabled = MutableLiveData<Boolean>()
    val loadingEnabledData: LiveData<Boolean> = loadingEnabled

    /**
     * Text shown to the user: the missing-fields message from `submit`, or the exception message
     * when the bank check fails.
     */
    val message = SingleLiveEvent<String>()
    val messageData: LiveData<String> = message

    /**
     * Fired only after `cbillControlloUseCase` succeeds and `fattura` holds the bank's id and
     * fees.
     */
    val submitEvent = SingleLiveEvent<Unit>()
    val submitEventData: LiveData<Unit> = submitEvent

    /**
     * Fired by `handlePaymentError` and by every `handleEsitoReceived` outcome except a wrong
     * credential.
     */
    val confirmEvent = SingleLiveEvent<Unit>()
    val confirmEventData: LiveData<Unit> = confirmEvent

    /**
     * The receipt bytes returned by `print`.
     */
    val pdfBytes = SingleLiveEvent<ByteArray>()
    val pdfBytesData: LiveData<ByteArray> = pdfBytes

    /**
     * Fired by `loadLocalDraft` when a stored draft is put into `localDraft`; `saveLocalDraft`
     * does not fire it.
     */
    val draftSavedEvent = SingleLiveEvent<Unit>()
    val draftSavedEventData: LiveData<Unit> = draftSavedEvent

    val shareEvent = SingleLiveEvent<Unit>()
    val shareEventData: LiveData<Unit> = shareEvent

    /**
     * Set to EBILLING by `authorize`. While it is null, `buildAuthMode` returns null without
     * reporting an error.
     */
    var functionType: CDAutenticazioniFunctionType? = null

    var authRequired: Boolean = false

    /**
     * Once set, `loadLocalDraft` no longer fetches a draft. It is kept apart from `fattura` and
     * never copied into it here.
     */
    var localDraft: UIFattura? = null

    var selectedKeys: List<String>? = null

    /**
     * Turns on the warning text and colour of the amount row in `buildInvoiceDetails`, but only
     * when a `Context` is passed.
     */
    var importoWarning: Boolean = false

    /**
     * Passed to `toAccountCards` alongside the balance visibility flag.
     */
    var amountsHidden: Boolean = false

    @set:JvmName("assignResearchMode") // its setter and setResearchMode would share one JVM name
    var researchMode: ResearchMode = ResearchMode.BILLER

    /**
     * Every change replaces this with a `copy`, so anyone holding an earlier reference keeps the
     * old values.
     */
    var fattura: UIFattura = UIFattura()

    /**
     * Builds the authentication mode based on the selected authentication type.
     */
    fun buildAuthMode(authType: AuthType): AuthMode? = try {
        val type = functionType ?: return null
        // Matching on the ordinal ties the accepted type to the enum's declaration order. Any
        // other ordinal throws, and the catch below turns that into a reported error and a null
        // result.
        when (type.ordinal) {
            // only the function type at ordinal 11 is handled here
            11 -> AuthMode.DispositiveAuth(type, fattura.id.toString(), authType)
            else -> throw IllegalArgumentException("Operation not handled")
        }
    } catch (e: Exception) {
        // Callers get null both when `functionType` is unset and when it is rejected, but only the
        // rejection reaches `handleError`.
        handleError(e)
        null
    }

    /**
     * Rows come in a fixed order: code, reference, optional due date, amount, optional state, the
     * two fees, total, optional extra info. Without a `Context`, the amount warning is left out.
     */
    open fun buildInvoiceDetails(context: Context?): ArrayList<CDSMultipleDetailActions.DetailAction> =
        ArrayList<CDSMultipleDetailActions.DetailAction>().apply {
            // When there is no `numeroFattura`, the row shows the string form of
            // `identificativoBolletta`.
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.codiceavvisopagamento.label"),
                fattura.numeroFattura ?: fattura.identificativoBolletta.toString()
            )
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.riferimento.label"),
                fattura.riferimentoBolletta ?: ""
            )

            // The due-date row exists only when `dataScadenza` is set. If formatting gives null,
            // the row shows empty text.
            fattura.dataScadenza?.let {
                this += CDSMultipleDetailActions.DetailAction(
                    translate("cbillpagopa.info.scadenza.label"),
                    it.formatDate() ?: ""
                )
            }

            // `warning` and `warningColor` need both `importoWarning` and a non-null context; if
            // either is missing, both stay null.
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.importo.label"),
                AmountFormatter.formatAmount(fattura.importo, currency()),
                warning = if (importoWarning && context != null) translate("dispositiva.ebilling.riepilogo.warning.importo") else null,
                warningColor = if (importoWarning && context != null)
                    ContextCompat.getColor(context, com.privator.sdk_design.R.color.primary)
                else null
            )

            // The label key is built from the state's value, so a value of "PAGATA" is looked up
            // as `cbill.statoFattura.PAGATA`.
            if (fattura.stato != null)
                this += CDSMultipleDetailActions.DetailAction(
                    translate("cbillpagopa.info.stato.label"),
                    fattura.stato?.value?.let { translate("cbill.statoFattura.$it") } ?: ""
                )

            // The fee and total rows are always added. A null amount shows empty text instead of
            // dropping the row.
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.commissioneente.label"),
                fattura.commissioniBiller?.let {
                    AmountFormatter.formatAmount(it, currency())
                } ?: ""
            )
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.commissionebanca.label"),
                fattura.commissioniBanca?.let {
                    AmountFormatter.formatAmount(it, currency())
                } ?: ""
            )
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.importototale.label"),
                fattura.importoTotale?.let {
                    AmountFormatter.formatAmount(it, currency())
                } ?: ""
            )

            // The extra-info row is added only when `infoAggiuntive` is non-null.
            if (fattura.infoAggiuntive != null)
                this += CDSMultipleDetailActions.DetailAction(
                    translate("cbillpagopa.info.informazioniaggiuntive.label"),
                    fattura.infoAggiuntive ?: ""
                )
        }

    /**
     * `descrizioneBiller` is preferred over `intestazioneBiller`. `selectBiller` sets both to the
     * biller's heading.
     */
    fun buildEntityDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> =
        ArrayList<CDSMultipleDetailActions.DetailAction>().apply {
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.codiceinterbancarioente.label"),
                fattura.codiceBiller ?: ""
            )
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.intestazioneente.label"),
                fattura.descrizioneBiller ?: fattura.intestazioneBiller ?: ""
            )
        }

    /**
     * The IBAN row appears only when an IBAN is set and is shown through `formatIban`. The holder
     * row is always present.
     */
    fun buildOrdinanteDetails(): ArrayList<CDSMultipleDetailActions.DetailAction> =
        ArrayList<CDSMultipleDetailActions.DetailAction>().apply {
            if (fattura.contoValrenexIban != null)
                this += CDSMultipleDetailActions.DetailAction(
                    translate("cbillpagopa.info.ibanordinante.label"),
                    fattura.contoValrenexIban?.formatIban() ?: ""
                )
            this += CDSMultipleDetailActions.DetailAction(
                translate("cbillpagopa.info.intestatarioordinante.label"),
                fattura.nominativoCliente ?: ""
            )
        }

    /**
     * Loads the last saved draft invoice when any of the account or biller details of the current invoice is missing.
     */
    fun loadLocalDraft() {
        // The fetch runs when the account is missing (id ≤ 0 or no IBAN) or when biller code, code
        // or amount is missing. An amount of exactly 0.0 alone is enough.
        if ((fattura.contoValrenex <= 0 || fattura.contoValrenexIban.isNullOrEmpty())
            || (fattura.codiceBiller.isNullOrEmpty() || fattura.numeroFattura.isNullOrEmpty() || fattura.importo == 0.0)
        ) {
            viewModelScope.launch {
                try {
                    // Checked inside the coroutine, so a draft already loaded is not fetched or
                    // announced again.
                    if (localDraft != null) return@launch
                    (getLastDraftUseCase(TipologiaDraftAutosave.CBILL) as? CDFattura)?.let {
                        localDraft = it.toUiInvoice()
                        draftSavedEvent.value = Unit
                    }
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    /**
     * The `isHidden` argument is stored in `amountVisibility` and then passed as
     * `accountBalanceVisibility`, so `true` means the cards get visibility `true`.
     */
    fun updateAccountList(isHidden: Boolean) {
        amountVisibility.value = isHidden

        accountList.value = accountDetailData.value?.accounts.toAccountCards(
            currency = currency(),
            accountBalanceVisibility = amountVisibility.value ?: false,
            amountsHidden = amountsHidden,
            cardColorHandler = cardColorHandler,
            titleTextDI = translate("card_conto.title.disponibilita"),
            accountBalanceLabel = translate("card_conto.placeholder.amount"),
            payableLabel = translate("card_conto.saldo_contabile.label"),
            timeDepositLabel = translate("movimenti.lbl.saldoTimeDeposit")
        )
    }

    /**
     * Resets the current invoice to an empty state, but retains certain details from the existing invoice.
     */
    fun resetFattura() {
        // Keeps amount, IBAN, account id, biller heading and code. Everything else returns to the
        // defaults of a new `UIFattura`, including biller code, description, id, fees and state.
        fattura = UIFattura().copy(
            importo = fattura.importo,
            contoValrenexIban = fattura.contoValrenexIban,
            contoValrenex = fattura.contoValrenex,
            intestazioneBiller = fattura.intestazioneBiller,
            numeroFattura = fattura.numeroFattura
        )
    }

    /**
     * Selects the biller from the given data.
     */
    fun selectBiller(biller: Biller2) {
        // The heading goes into both `intestazioneBiller` and `descrizioneBiller`. Each selection,
        // including the search's empty placeholder, also triggers a draft save.
        this.biller.value = biller
        fattura = fattura.copy(
            codiceBiller = biller.billerCode,
            intestazioneBiller = biller.heading,
            facilitatore = biller.services,
            descrizioneBiller = biller.heading
        )

        saveLocalDraft()
    }

    /**
     * Sets the bank account details for the current invoice.
     */
    fun setBankDetails(iban: String, id: Long, nome: String) {
        // Unlike `selectBiller`, this does not save a draft.
        fattura = fattura.copy(
            contoValrenexIban = iban,
            contoValrenex = id,
            nominativoCliente = nome
        )
    }

    /**
     * Sets the research mode for the biller search functionality.
     */
    fun setResearchMode(mode: ResearchMode) {
        // Goes through the setter renamed by `@JvmName`, the same as assigning the property.
        this.researchMode = mode
    }

    /**
     * Searches for billers based on the search string and the current research mode.
     */
    fun search(search: String, singleResult: Boolean) {
        // An empty string does not search. It loads the favourites and resets the mode to
        // `BILLER`.
        if (search.isNotEmpty()) {
            viewModelScope.launch {
                try {
                    showLoading()

                    // Maps ordinals 0, 1 and 2 to the search-mode strings. Any other ordinal
                    // throws, is caught below and reported, and emits no effect.
                    val searchMode = when (researchMode.ordinal) {
                        0 -> "Denom"
                        1 -> "Codice"
                        2 -> "IdFisc"
                        else -> throw NoWhenBranchMatchedException()
                    }

                    val searchResults = cbillSearchBillerUseCase(
                        searchMode = searchMode,
                        searchText = search,
                        isFavorite = false,
                    )

                    // With `singleResult`, the first hit is selected. With no hits, a placeholder
                    // `Biller2` with id 0 and empty strings is selected, which also overwrites the
                    // biller fields of `fattura` and saves a draft.
                    if (singleResult) {
                        if (searchResults.isNotEmpty())
                            selectBiller(searchResults.first())
                        else
                            selectBiller(Biller2(0L, false, "", "", null, null))
                    }
                    else billerResults.value = searchResults
                    // Emitted after both branches but not after a failure. With no subscribers,
                    // `emit` on a `MutableSharedFlow` without buffer returns at once; otherwise it
                    // suspends until the subscribers receive it.
                    performEffect.emit(Unit)
                } catch (e: Exception) {
                    handleError(e)
                } finally {
                    hideLoading()
                }
            }
        } else {
            searchFavorites()
            setResearchMode(ResearchMode.BILLER)
        }
    }

    /**
     * Searches for favorite billers.
     */
    fun searchFavorites() {
        viewModelScope.launch {
            try {
                showLoading()
                // The favourites query passes no search mode or text.
                favoriteBillers.value = cbillSearchBillerUseCase(isFavorite = true)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Failures are reported but do not affect `fattura` or any event.
     */
    fun saveLocalDraft() {
        viewModelScope.launch {
            try {
                saveDraftUseCase(fattura.toCDFattura())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    // --- The screens' calls: the form's check, the summary's authorisation, the result --------

    /** The bill the form has fetched and the one the user confirmed (the form's bill list). */
    var pendingFattura: UIFattura? = null
    var selectedFattura: UIFattura? = null
    val fatturaSelectedEvent = SingleLiveEvent<Unit>()
    val fattureRefreshEvent = SingleLiveEvent<Unit>()

    /** The account chosen in the form's carousel. */
    class CardState(@JvmField var selectedId: Long? = null)
    /**
     * Holds the id from the last `selectAccount` call, even when no account matched it.
     */
    @JvmField val cardState = CardState()
    @JvmField val accountsLive: LiveData<List<Account>> = accountListData

    /** The search's effects (the results are there). */
    val performEffect = MutableSharedFlow<Unit>()

    /** The outcome of the authorisation, for the result. */
    val dispositive = CbillDispositive()

    /**
     * Thin wrappers around the base loading indicator; each `prepareObserver` is meant to be
     * matched by a `releaseObserver`.
     */
    fun prepareObserver() = showLoading()

    fun releaseObserver() = hideLoading()

    /** The debit accounts of the bank's parameters, as carousel cards. */
    fun loadParameters() {
        // Parameters are fetched only while `accountDetail` is still null.
        if (accountDetail.value != null) return
        viewModelScope.launch {
            try {
                showLoading()
                accountDetail.value = cbillBillerParametriUseCase()
                // Passes the inverse of `isAmountVisible()`, which `updateAccountList` then uses
                // as the cards' balance visibility.
                updateAccountList(!isAmountVisible())
                // Only when no account is chosen yet (id ≤ 0) is the first account selected. An
                // account set earlier, for example by the form, is kept.
                if (fattura.contoValrenex <= 0) selectAccount(accountDetail.value?.accounts?.firstOrNull()?.accountProfile?.id)
                // Fired last, after the account cards and the default account are in place.
                reloadEvent.value = Unit
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The account chosen in the carousel becomes the bill's debit account. */
    fun selectAccount(id: Long?) {
        // The id is recorded before the lookup. If no account matches, `fattura` is left
        // unchanged.
        cardState.selectedId = id
        val account = accountDetailData.value?.accounts?.firstOrNull { it.accountProfile?.id == id }?.accountProfile ?: return
        // A missing account id becomes -1. That keeps `contoValrenex` ≤ 0, so `loadLocalDraft` and
        // `loadParameters` still treat the account as missing.
        setBankDetails(account.iban.orEmpty(), account.id ?: -1, account.intestazione.orEmpty())
    }

    /** The form's notice (or bill) code and amount. */
    fun setCodeAndAmount(code: String?, importo: Double?) {
        // Spaces are stripped, so "1234 5678" becomes "12345678". A null amount becomes 0.0.
        fattura = fattura.copy(numeroFattura = code?.replace(" ", ""), importo = importo ?: 0.0)
    }

    /** The bank checks and prices the bill of the form: the summary follows ([submitEvent]). */
    fun submit() {
        // Validation runs synchronously before any call to the bank. On failure, only `message` is
        // set.
        if (!validateCbillUseCase(fattura.codiceBiller, fattura.numeroFattura, fattura.importo)) {
            message.value = translate("cbillpagopa.form.errore.campiobbligatori").toString()
            return
        }
        viewModelScope.launch {
            try {
                showLoading()
                // The first tax code returned for the debit account is used, or an empty string
                // when none comes back.
                val codiceFiscale = cbillCodiceFiscaleUseCase.execute(fattura.contoValrenex).firstOrNull().orEmpty()
                val checked = cbillControlloUseCase(FatturaControlloRichiesta(
                    fattura.codiceBiller.orEmpty(), fattura.contoValrenex, fattura.descrizioneBiller.orEmpty(),
                    fattura.numeroFattura.orEmpty(), fattura.importo, codiceFiscale, facilitatore = fattura.facilitatore
                ))
                // Merges the bank's check into the bill. `nominativoCliente` and `numeroFattura`
                // keep the form's values when the bank returns null. The state is mapped by
                // matching value, giving null if no `CDFattura.CDStato` has that value.
                fattura = fattura.copy(
                    id = checked.id, codiceFiscale = checked.codiceFiscale, commissioniBiller = checked.commissioniBiller,
                    commissioniBanca = checked.commissioniBanca, importoTotale = checked.importoTotale,
                    riferimento = checked.riferimento, annoInserimento = checked.annoInserimento,
                    nominativoCliente = checked.nominativoCliente ?: fattura.nominativoCliente,
                    numeroFattura = checked.numeroFattura ?: fattura.numeroFattura,
                    stato = checked.stato?.let { s -> CDFattura.CDStato.values().firstOrNull { it.value == s.value } }
                )
                // A fresh state is set so the summary does not show an earlier outcome.
                dispositive.state = UIDispositiveState()
                submitEvent.value = Unit
            } catch (e: Exception) {
                // The error text goes to `message` in addition to `handleError`.
                message.value = e.message
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** Asks the bank how the checked bill is authorised (EBILLING): the PIN pad follows through [uiState]. */
    fun authorize() {
        // Set before the launch so `buildAuthMode` sees it as soon as the pad asks.
        functionType = CDAutenticazioniFunctionType.EBILLING
        viewModelScope.launch {
            try {
                showLoading()
                // Uses the id stored by `submit`. Without a successful `submit`, null is passed.
                dispositivaUseCase.activate(CDAutenticazioniFunctionType.EBILLING, fattura.id?.toString())
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The PIN pad's authorisation of the checked bill. */
    fun toAuthMode(authType: AuthType): AuthMode? = buildAuthMode(authType)

    /** The bank's outcome of the authorisation: the result follows, unless the credential was wrong (the pad asks again). */
    fun handleEsitoReceived(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null outcome is recorded as KO with no error code.
        dispositive.state = UIDispositiveState(esito?.stato ?: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, esito?.codiceErrore)
        // A wrong credential updates the state but fires no `confirmEvent` and keeps the draft, so
        // the pad can retry.
        if (esito?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.cREDENZIALEERRATA) return
        if (esito?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            // The paid state is found by the value "PAGATA", and is null if no enum value matches.
            // Only this branch deletes the CBILL draft.
            fattura = fattura.copy(stato = CDFattura.CDStato.values().firstOrNull { it.value == "PAGATA" })
            deleteLocalDraft()
        }
        // Every outcome reaching here goes to the result screen: OK, KO and any other state.
        confirmEvent.value = Unit
    }

    /** What stopped the authorisation: the result shows it. */
    fun handlePaymentError(message: String) {
        // Marks the authorisation as KO with the given text as its error, then moves to the result
        // screen.
        dispositive.state = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, message)
        confirmEvent.value = Unit
    }

    /**
     * Removes all CBILL drafts. A failure is reported and does not undo the outcome.
     */
    private fun deleteLocalDraft() {
        viewModelScope.launch {
            try {
                deleteDraftsUseCase(TipologiaDraftAutosave.CBILL)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The receipt of the paid bill. */
    fun print() {
        viewModelScope.launch {
            try {
                // Relies on `riferimento` and `annoInserimento` from `submit`. A missing year is
                // sent as 0 and a missing reference as an empty string.
                pdfBytes.value = stampaTipizzataFatturaUseCase(fattura.contoValrenex, fattura.riferimento.orEmpty(), fattura.annoInserimento ?: 0)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Makes [biller] a favourite, then [onDone]. */
    fun addFavorite(biller: Biller2, onDone: () -> Unit) = favorite { cbillAggiungiBillerPreferitoUseCase(biller); onDone() }

    /** Makes [biller] no longer a favourite, then [onDone]. */
    fun removeFavorite(biller: Biller2, onDone: () -> Unit) = favorite { cbillRimuoviBillerPreferitoUseCase(biller.id); onDone() }

    /**
     * No loading indicator is shown. `onDone` runs only when the use case does not throw.
     */
    private fun favorite(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Clears the EBILLING repository cache when the view model is destroyed, after the base
     * cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase(CDRepoFunctionType.EBILLING)
    }
}
