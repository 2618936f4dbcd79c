/*
 * Runs the SDD mandate screens (the list, the detail and the new-mandate form), which share this
 * one view model and its selected mandate. loadInitialData fetches the SDD parameters, stores them
 * twice, builds both account card lists and lists the first account's mandates through
 * onAccountChanged and getAddebiti, which merges the core and B2B lists newest id first. Selecting
 * a row, an account or a handed mandate replaces or edits selectedMandatoUi, and each change posts
 * to _selectedMandato so that isDataValid re-runs. The form copies FormData into the mandate and
 * checkForm has the bank check it. confirmSelected then records functionType, which getAuthMode
 * reads, and onAuthorizationResult lists the account's mandates again.
 */
package it.torralin.hb3.evmera.ui.sdd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import hb.app.core.domain.errors.AppException
import app.domain.models.sdd.SddParameters
import app.domain.resources.ResourceProvider
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.mobile.banking.domain.usecases.common.DispositivaUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import hb.app.core.domain.usecases.sdd.ControlloUseCase
import hb.app.core.domain.usecases.sdd.ParametriUseCase
import hb.app.core.domain.usecases.sdd.SddListUseCase
import hb.app.core.domain.usecases.sdd.StampaUseCase
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.mobile.banking.utils.extensions.toDisplayDate
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.MandatoSDDRevocaRequestAutenticata
import kotlinx.coroutines.launch
import shared.events.util.Event
import valrenex.sdd.fragments.NavAction
import valrenex.sdd.fragments.UiDialogMessage
import ca.cards.support.formatIban
import shared.ui.ext.toAccounts
import shared.ui.ext.toAddebito
import shared.ui.ext.toUiMandato

/**
 * uiLoadingHandler goes to the base class and is also kept as loadingHandler for printItem and
 * checkForm. The inherited helpers used here are translate, currentLanguage, handleError and
 * isAmountVisible.
 */
class ValrenexSDDViewModel(
    private val parametriUseCase: ParametriUseCase,
    private val controlloUseCase: ControlloUseCase,
    private val sddListUseCase: SddListUseCase,
    private val dispositivaUseCase: DispositivaUseCase,
    private val getUserSchemaUseCase: GetUserSchemaUseCase,
    private val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val dispositivaDataCacheSetDataUseCase: DispositivaDataCacheSetDataUseCase,
    private val stampaUseCase: StampaUseCase,
    private val resourceProvider: ResourceProvider,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseAmountsViewModel(
    translateUseCase = translateUseCase, uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase
) {

    //______________________
    // Data init

    var functionType: CDAutenticazioniFunctionType? = null
    /**
     * Passed to toAccounts for both card lists. It is also read and written through contextValue,
     * so a change only shows on the next card build.
     */
    var accountsFlag: Boolean = false
    /**
     * The account whose mandates were last requested. onAccountChanged skips a repeat of it, and
     * onAuthorizationResult falls back to it when the selected mandate has no debit account.
     */
    var selectedAccountId: Long? = null

    /**
     * loadInitialData puts the same SddParameters object here and in _accountCSVBytes. Only the
     * accounts of this one feed the list carousel.
     */
    val _accountPDFBytes = MutableLiveData<SddParameters>()
    /**
     * Its accounts feed the form cards, the lookup in selectDeal and the fallback account in
     * checkForm. Its parameters map decides currentRelationType.
     */
    val _accountCSVBytes = MutableLiveData<SddParameters>()
    /**
     * The raw mandates from the latest getAddebiti that was not superseded. selectMandato searches
     * them by id.
     */
    private val _mandatiResult = MutableLiveData<ArrayList<CDMandatoSDD>?>()
    /**
     * The same mandates as list rows, in the same order.
     */
    private val _mandatiUiResult = MutableLiveData<ArrayList<UiMandatoValrenex>?>()

    val mandatiUiResult: LiveData<ArrayList<UiMandatoValrenex>?> = _mandatiUiResult

    /**
     * Both start from the inherited visibility when the view model is built.
     * updateAmountVisibility later overwrites both with one value.
     */
    val refreshAmountListVisibility = MutableLiveData(isAmountHidden())
    val refreshAmountFormVisibility = MutableLiveData(isAmountHidden())

    /**
     * A SingleLiveEvent, so the printed bytes are delivered once. printItem posts only a non-null
     * array.
     */
    private val _mandatoBytes = SingleLiveEvent<ByteArray>()
    val mandatoBytes: LiveData<ByteArray> = _mandatoBytes


    /**
     * This carries no data. It only makes isDataValid re-evaluate selectedMandatoUi.
     * resetForm posts to it after resetSelectedMandato, so the emptied form is not valid.
     */
    private val _selectedMandato: MutableLiveData<Unit> = MutableLiveData()

    /**
     * This is built during construction, after _accountCSVBytes exists but before it has a value,
     * so currentRelationType returns RIFERIMENTO here. The setter is private, but callers still
     * mutate the mandate's fields, as onFormChanged and selectDeal do.
     */
    var selectedMandatoUi: UISDD = uiSdd(paymentMethod = currentRelationType())
        private set

    private val _primaryEvent = SingleLiveEvent<Unit>()
    val primaryEvent: LiveData<Unit> = _primaryEvent
    private val _secondaryEvent = SingleLiveEvent<Unit>()
    val secondaryEvent: LiveData<Unit> = _secondaryEvent

    private val _formAccounts = MutableLiveData<List<Account>>()
    val formAccounts: LiveData<List<Account>> = _formAccounts
    private val _listAccounts = MutableLiveData<List<Account>>()
    val listAccounts: LiveData<List<Account>> = _listAccounts

    private val _openAuth = MutableLiveData<Unit>()
    var openAuth: LiveData<Unit> = _openAuth

    // The debtor name is checked only when the selected mandate requires it
    val isDataValid: LiveData<Boolean> = _selectedMandato.map {
        (!selectedMandatoUi.debtorNameRequired || !selectedMandatoUi.debtorName.isNullOrEmpty()) &&
            !selectedMandatoUi.mandateNumber.isNullOrEmpty() &&
            !selectedMandatoUi.creditorCode.isNullOrEmpty() &&
            !selectedMandatoUi.creditorName.isNullOrEmpty()
    }

    /**
     * The parameter must be a list whose first element is a String matching SOSTITUZIONE's value,
     * ignoring case; only then is SOSTITUZIONE returned. A missing key, an empty list, a
     * non-string first element or any other text gives RIFERIMENTO.
     */
    fun currentRelationType(): CDMandatoSDD.CDTipoRelazioneSDD {
        // The value stays null until loadInitialData succeeds, so any call before that gives
        // RIFERIMENTO.
        val t1 = _accountCSVBytes.value?.parameters?.get("MANDATISDDDISPO.TIPO")
        if (t1 is ArrayList<*> && t1.size > 0) {
            val first = t1[0]
            if (first is String && first.equals(CDMandatoSDD.CDTipoRelazioneSDD.SOSTITUZIONE.value, ignoreCase = true)) {
               return CDMandatoSDD.CDTipoRelazioneSDD.SOSTITUZIONE
            }
        }
        return CDMandatoSDD.CDTipoRelazioneSDD.RIFERIMENTO
    }

    //______________________
    // Dispositiva

    fun getAuthMode(authType: AuthType): AuthMode? {
        // Stays null when functionType is unset or the ordinal is not handled.
        var authMode: AuthMode? = null
        try {
            // functionType is set only by confirmSelected, so a call made before it returns null
            // and reports no error.
            val type = functionType ?: return null
            // 28 and 30 are the ordinals of the dispositive and of the revoke function type
            authMode = when (type.ordinal) {
                // The selected mandate's id as a string, the same string confirmSelected passed to
                // activate.
                28 -> AuthMode.DispositiveAuth(type, selectedMandatoUi.id.toString(), authType)
                30 -> AuthMode.DispositiveRevokeAuth(
                    type,
                    selectedMandatoUi.id.toString(),
                    authType = authType
                )
                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        catch (e: Exception) {
            // The IllegalArgumentException for any other ordinal is caught here and reported, and
            // the method then returns null.
            handleError(e)
        }
        return authMode
    }

    /**
     * Two rows: the creditor's name and code. A null field shows as an empty string, and each
     * label is a resource string passed through translate.
     */
    fun getCreditorDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailItem(
                translate(resourceProvider.getString(R.string.addebiti_dettaglio_intestazione_label)),
                selectedMandatoUi.creditorName ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate(resourceProvider.getString(R.string.addebiti_dettaglio_creditor_code_label)),
                selectedMandatoUi.creditorCode ?: ""
            )
        )
    }

    /**
     * The third row shows the tax code unless it is null or blank, and otherwise the VAT number.
     * With a tax code of "" and a VAT number of "X" it shows "X"; with both null it shows "".
     */
    fun getDebtorDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        return arrayListOf(
            CDSMultipleDetailActions.DetailItem(
                translate(resourceProvider.getString(R.string.addebiti_dettaglio_intestatario_label)),
                selectedMandatoUi.debtorName ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate(resourceProvider.getString(R.string.addebiti_dettaglio_debtor_iban_label)),
                selectedMandatoUi.debtorIban?.formatIban() ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                translate(resourceProvider.getString(R.string.addebiti_dettaglio_cf_debitore_label)),
                (if (selectedMandatoUi.debtorTaxCode.isNullOrBlank()) selectedMandatoUi.debtorVatNumber
                else selectedMandatoUi.debtorTaxCode) ?: ""
            )
        )
    }

    /**
     * A row is added only for a field that is present, so the list holds zero to six rows, always
     * in this fixed order.
     */
    fun getMandatoDetails(): ArrayList<CDSMultipleDetailActions.DetailItem> {
        val list = ArrayList<CDSMultipleDetailActions.DetailItem>()
        selectedMandatoUi.schema?.value?.let { schema ->
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate(resourceProvider.getString(R.string.addebiti_dettaglio_schema_valrenex_label)),
                    schema
                )
            )
        }
        selectedMandatoUi.mandateNumber?.let { mandateNumber ->
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate(resourceProvider.getString(R.string.addebiti_dettaglio_numero_mandato_label)),
                    mandateNumber
                )
            )
        }
        // A blank status shows as empty; any other status text itself goes through translate.
        selectedMandatoUi.status?.value?.let { status ->
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate(resourceProvider.getString(R.string.addebiti_dettaglio_stato_label)),
                    if (status.isBlank()) "" else translate(status)
                )
            )
        }
        selectedMandatoUi.insertionDate?.let { insertionDate ->
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate(resourceProvider.getString(R.string.addebiti_dettaglio_data_inserimento_label)),
                    insertionDate.toDisplayDate()
                )
            )
        }
        selectedMandatoUi.lastPaymentDate?.let { lastPaymentDate ->
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    translate(resourceProvider.getString(R.string.addebiti_dettaglio_data_ultimo_pagamento_label)),
                    lastPaymentDate.toDisplayDate()
                )
            )
        }
        // A relation value equal to RIFERIMENTO's gives the repetitive label; any other value
        // gives the single label.
        selectedMandatoUi.relationType?.value?.let { paymentMethod ->
            val label = translate(resourceProvider.getString(R.string.addebiti_dettaglio_tipologia_valrenex_label))
            val typeRes = if (paymentMethod == CDMandatoSDD.CDTipoRelazioneSDD.RIFERIMENTO.value) {
                R.string.mandatisdd_dettagli_ripetitivo
            } else {
                R.string.mandatisdd_dettagli_singolo
            }
            list.add(
                CDSMultipleDetailActions.DetailItem(
                    label,
                    translate(resourceProvider.getString(typeRes))
                )
            )
        }
        return list
    }

    /**
     * The two values are set synchronously (LiveData.setValue, so on the main thread) before the
     * cards are built. Both lists are then built with the same hidden flag.
     */
    fun updateAmountVisibility(isHidden: Boolean) {
        refreshAmountFormVisibility.value = isHidden
        refreshAmountListVisibility.value = isHidden
        _formAccounts.postValue(
            _accountCSVBytes.value?.accounts.toAccounts(
                currentLanguage(),
                refreshAmountFormVisibility.value ?: false,
                accountsFlag,
                cardColorHandler,
                translate("card_conto.title.disponibilita"),
                translate("card_conto.placeholder.amount"),
                accountingBalanceLabel = translate("card_conto.saldo_contabile.label"),
                timeDepositBalanceLabel = translate("movimenti.lbl.saldoTimeDeposit")
            )
        )
        _listAccounts.postValue(
            _accountPDFBytes.value?.accounts.toAccounts(
                currentLanguage(),
                refreshAmountListVisibility.value ?: false,
                accountsFlag,
                cardColorHandler,
                translate("card_conto.title.disponibilita"),
                translate("card_conto.placeholder.amount"),
                accountingBalanceLabel = translate("card_conto.saldo_contabile.label"),
                timeDepositBalanceLabel = translate("movimenti.lbl.saldoTimeDeposit")
            )
        )
    }

    fun selectDeal(dealId: Long?) {
        // A null dealId is stored as -1 (the debit account). If no account matches, the holder, BIC, address and tax
        // code from the previous selection are kept.
        selectedMandatoUi.debitAccount = dealId ?: -1L
        // The match is on detail.id. With a null dealId, an account without a detail or without an
        // id would match.
        val someAccount = _accountCSVBytes.value?.accounts?.find {
            it.detail?.id == dealId
        }
        if (someAccount != null) {
            val detail = someAccount.detail
            // Only the holder, BIC, address and tax code are taken from the account; the rest of
            // the mandate is kept.
            selectedMandatoUi = selectedMandatoUi.copy(
                ibanHolderName = detail?.holderName,
                debtorBic = detail?.bic,
                debtorAddress = detail?.address,
                taxCode = detail?.taxCode
            )
        }
        // Makes isDataValid re-evaluate against the updated mandate.
        _selectedMandato.postValue(Unit)
    }

    /**
     * Returns whether the id was found. On a miss, the selection and the cache are left as they
     * were.
     */
    fun selectMandato(id: Long?): Boolean {
        val someMandato = _mandatiResult.value?.find {
            it.id == id
        }
        if (someMandato != null) {
            selectedMandatoUi = someMandato.toUiMandato()

            // The raw mandate, not the UI copy, is cached under MANDATISDDINFO.
            dispositivaDataCacheSetDataUseCase.setData(
                CDAutenticazioniFunctionType.MANDATISDDINFO,
                someMandato
            )
            _selectedMandato.postValue(Unit)
        }
        return someMandato != null
    }

    //______________
    // Data fetch

    private var addebitiRequest = 0

    fun getAddebiti(accountId: Long) {
        // Each call takes a new number, checked at the end. For example, call A gets 1 and call B
        // gets 2; if A finishes after B, 1 != 2 and A publishes nothing.
        val request = ++addebitiRequest
        viewModelScope.launch {
            // Both lists default to empty, so if one schema fails, the other schema's mandates are
            // still published.
            var corePayments: List<CDMandatoSDD> = emptyList()
            var b2bPayments: List<CDMandatoSDD> = emptyList()
            try {
                // The core schema comes first and B2B second; neither is filtered by date or
                // status.
                corePayments = sddListUseCase.getMandati(accountId, null, null, CDMandatoSDD.CDSchemaSDD.cORE)
            } catch (e: Exception) {
                // This error code is not reported to the user
                if (!(e is AppException && e.code == "C_ERRORE_SPECIFICO_MANDATI_SDD_ELENCO_030")) {
                    handleError(e)
                }
            }
            try {
                b2bPayments = sddListUseCase.getMandati(accountId, null, null, CDMandatoSDD.CDSchemaSDD.b2B)
            } catch (e: Exception) {
                // The same error code is also kept from the user for the B2B call.
                if (!(e is AppException && e.code == "C_ERRORE_SPECIFICO_MANDATI_SDD_ELENCO_030")) {
                    handleError(e)
                }
            }
            // Core then B2B, then sorted by id descending. For example, core ids [3, 7] and B2B
            // [5] become [7, 5, 3].
            val mandatiResult = ArrayList(corePayments)
            mandatiResult.addAll(b2bPayments)
            if (mandatiResult.size > 1) {
                mandatiResult.sortWith(MandatoSddDescendingComparator())
            }
            // Stale results are dropped here, after both fetches finish, so a superseded call
            // still makes its network requests.
            if (request != addebitiRequest) return@launch
            // Fresh copies are stored, so later edits to the local list can't change what
            // observers hold.
            _mandatiResult.value = ArrayList(mandatiResult)
            _mandatiUiResult.value = ArrayList(mandatiResult.map { it.toUiMandatoValrenex() })

        }
    }

    /**
     * The status label is the mandatisdd_stati resource string with the status value appended,
     * then translated. The row's boolean starts false.
     */
    private fun CDMandatoSDD.toUiMandatoValrenex(): UiMandatoValrenex {
        val formattedDate = date?.toDisplayDate()
        val statusLabel = status?.let {
            translate(resourceProvider.getString(R.string.mandatisdd_stati) + it.value)
        }
        return UiMandatoValrenex(
            id,
            formattedDate,
            status,
            statusLabel,
            description,
            false, translate(resourceProvider.getString(R.string.addebiti_details_cta_key))
        )
    }

    /**
     * Shows loading, converts the selected mandate with toAddebito and prints it. A null result is
     * turned into an exception, so it takes the same error path as a failed call.
     */
    fun printItem() {
        viewModelScope.launch {
            try {
                showLoadingState()
                val stampableItem = selectedMandatoUi.toAddebito()
                val bytes = stampaUseCase.print(stampableItem)
                hideLoadingState()
                if (bytes != null) {
                    _mandatoBytes.postValue(bytes)
                }
                else {
                    throw java.lang.IllegalStateException("Byte array null")
                }
            }
            catch (e: Exception) {
                handleError(e)
            }
            finally {
                // Runs on every path, so loading is hidden even when print throws.
                hideLoadingState()
            }
        }
    }

    /**
     * The relation type is read again here, so after the parameters load, a reset can give
     * SOSTITUZIONE. No validity event is posted here.
     */
    fun resetSelectedMandato() {
        selectedMandatoUi = uiSdd(paymentMethod = currentRelationType())
    }

    /**
     * The SDD repository cache is cleared when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        clearRepositoryCacheUseCase.clear(CDRepoFunctionType.SDD)
    }

    /**
     * compareValues puts null before non-null. Swapping the arguments therefore puts the highest
     * id first and mandates with a null id last.
     */
    class MandatoSddDescendingComparator : Comparator<CDMandatoSDD> {
        override fun compare(o1: CDMandatoSDD, o2: CDMandatoSDD): Int =
            compareValues(o2.id, o1.id)
    }

    //______________
    // The list screen (ValrenexSddFragment)

    /** A mandate handed by another screen's action: it becomes the selected one. */
    var sdd: UISDD? = null
        set(value) {
            field = value
            // Setting null keeps the current selection.
            value?.let { selectedMandatoUi = it }
        }

    var isDarkTheme: Boolean = false

    /** The mandates of the account in view, as the list shows them. */
    val addebitiData: List<UiMandatoValrenex> get() = _mandatiUiResult.value.orEmpty()

    /**
     * Set true or false only by loadInitialData. checkAvailability and initForm both expose it,
     * and loadData uses it as a guard.
     */
    private val _available = MutableLiveData<Boolean>()
    val dialogMessage = MutableLiveData<Event<UiDialogMessage>>()
    private val submitState = MutableLiveData<Event<Boolean>>()
    val navigationActions = MutableLiveData<Event<List<NavAction>>>()
    val progressVisible = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<Event<Pair<String, Int>>>()

    /**
     * This runs during construction too, through the two visibility fields.
     */
    fun isAmountHidden(): Boolean = !isAmountVisible()

    private val loadingHandler = uiLoadingHandler

    private fun showLoadingState() = loadingHandler.showLoading()

    private fun hideLoadingState() = loadingHandler.hideLoading()

    fun getErrorEvents() = uiState

    fun getSubmitState(): LiveData<Event<Boolean>> = submitState

    /** True once the bank's SDD parameters (the accounts) are loaded; false when the service can't be had. */
    fun checkAvailability(): LiveData<Boolean> = _available

    /** The SDD parameters (accounts, the relation type of a new mandate); the first account's mandates. */
    fun loadInitialData() {
        // Runs in viewModelScope, so it is cancelled with the view model.
        viewModelScope.launch {
            try {
                val parameters = parametriUseCase.execute(CDAutenticazioniFunctionType.MANDATISDDINFO.value)
                // Both fields get the same object, so the list and the form share accounts.
                _accountPDFBytes.value = parameters
                _accountCSVBytes.value = parameters
                // Runs after both fields are set, so the cards come from the new accounts.
                updateAmountVisibility(isAmountHidden())
                _available.value = true
                // On a first load selectedAccountId is null, so the fetch runs. A reload whose
                // first account is unchanged fetches nothing.
                parameters.accounts.firstOrNull()?.accountProfile?.id?.let { onAccountChanged(it, null) }
            } catch (e: Exception) {
                handleError(e)
                // The failure is reported first, then availability drops to false.
                _available.value = false
            }
        }
    }

    /** The account in view is [dealId] (was [previousDealId]): its mandates are fetched once. */
    @Suppress("UNUSED_PARAMETER")
    fun onAccountChanged(dealId: Long?, previousDealId: Long?) {
        // A null id, or the account already in view, does nothing. For example, with
        // selectedAccountId 12, onAccountChanged(12, 3) makes no request.
        if (dealId == null || dealId == selectedAccountId) return
        selectedAccountId = dealId
        getAddebiti(dealId)
    }

    fun selectValrenex(id: Long?): Boolean = selectMandato(id)

    /** The selected mandate's printout. */
    fun checkSelectedValrenex() = printItem()

    /**
     * A new FormData empties the fields the form restores, and the post makes isDataValid false
     * for the blank mandate.
     */
    fun resetForm() {
        resetSelectedMandato()
        formData = FormData()
        _selectedMandato.postValue(Unit)
    }

    //______________
    // The detail's button: the revocation of a mandate in force, or the authorisation of the new one the bank checked

    /** Whether the selected mandate can be revoked: it is in force. */
    fun isRevocable(): Boolean = selectedMandatoUi.status == CDMandatoSDD.CDStatoSDD.iNESSERE

    /**
     * [revoke]: the selected mandate's revocation (MANDATISDDDISPO_ANNULLO) is kept for the PIN pad, which sends it
     * with the credential; else the checked new mandate is authorised (MANDATISDDDISPO). The bank says how
     * (the screen opens the PIN pad on [getAuthMode]).
     */
    fun confirmSelected(revoke: Boolean) {
        // revoke picks MANDATISDDDISPO_ANNULLO; otherwise MANDATISDDDISPO is used.
        val type = if (revoke) CDAutenticazioniFunctionType.MANDATISDDDISPO_ANNULLO else CDAutenticazioniFunctionType.MANDATISDDDISPO
        // Stored for getAuthMode, which the screen calls after this.
        functionType = type
        val mandate = selectedMandatoUi
        // Only a revocation is cached. The schema is matched by enum name against the mandate
        // schema's value, ignoring case, and defaults to cORE. A missing debit account becomes -1
        // and null codes become empty strings.
        if (revoke) dispositivaDataCacheSetDataUseCase.setData(type, DisposizioneAutenticata(revocaMandatoSDD = MandatoSDDRevocaRequestAutenticata(
            funzione = type.value,
            mandatoSDD = MandatoSDD(mandate.debitAccount ?: -1L,
                MandatoSDD.Schema.values().firstOrNull { it.name.equals(mandate.schema?.value, true) } ?: MandatoSDD.Schema.cORE,
                mandate.creditorId.orEmpty(), mandate.mandateCode.orEmpty(), id = mandate.id)
        )))
        // The mandate was captured before launch, so a later change of selection can't change what
        // is activated.
        viewModelScope.launch {
            try {
                // Both kinds pass the mandate id as a string, the same one getAuthMode uses.
                dispositivaUseCase.activate(type, mandate.id.toString())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * The PIN pad's outcome: once done, the mandates of the mandate's account are listed again, as the bank now has them;
     * refused (e.g. a wrong PIN), the bank's message, as the screen shows its other errors.
     */
    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Anything but oK is reported, including a null result. The exception's message is the
        // translated error code, or null when there is none.
        if (result?.stato != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) return handleError(Exception(result?.codiceErrore?.let { translate(it).toString() }))
        (selectedMandatoUi.debitAccount ?: selectedAccountId)?.let {
            // The mandate's own account wins over the account in view. It is recorded first, so a
            // later onAccountChanged with the same id won't fetch again.
            selectedAccountId = it
            getAddebiti(it)
        }
    }

    //______________
    // The new mandate's form (ValrenexSDDFormFragment)

    /** What the form's fields hold: restored when the form is shown again (the view model lives with the graph). */
    class FormData(
        var nominativoCreditore: String? = null,
        var codiceCreditore: String? = null,
        var numeroMandato: String? = null,
        var nominativoDebitore: String? = null,
        var codiceDebitore: String? = null,
        var datiDiversi: Boolean = false,
        var traImprese: Boolean = false,
    )

    /**
     * Replaced only by resetForm. The form writes into its fields directly.
     */
    var formData = FormData()
        private set

    /** The account cards' dark colours, as the form reads them from its context. */
    var contextValue: Boolean
        get() = accountsFlag
        set(value) {
            // Only the next toAccounts build picks this up; cards already built keep their
            // colours.
            accountsFlag = value
        }

    /** The form's debit accounts. */
    val userData: LiveData<List<Account>> get() = formAccounts

    /** Whether the form is complete ("Avanti" enabled). */
    val formEvents: LiveData<Boolean> get() = isDataValid

    /**
     * setDatiDiversi writes both formData and this value. The mandate's hasDifferentDebtorCreditor
     * is set only through onCheckedChanged, because onFormChanged does not copy datiDiversi.
     */
    private val datiDiversiState = MutableLiveData<Boolean>()

    /** The "dati diversi" switch: the debtor is not the account holder (the debtor's name is then asked). */
    fun formState(): LiveData<Boolean> = datiDiversiState

    fun setDatiDiversi(checked: Boolean) {
        formData.datiDiversi = checked
        datiDiversiState.value = checked
    }

    fun onCheckedChanged(checked: Boolean) {
        // The flag is set before onFormChanged, so the same validity pass sees it.
        selectedMandatoUi.hasDifferentDebtorCreditor = checked
        onFormChanged()
    }

    /** The form's fields into the new mandate; its completeness is evaluated again. */
    fun onFormChanged() {
        // Every field is copied, nulls included, so values left from a previously selected mandate
        // are overwritten.
        selectedMandatoUi.creditorName = formData.nominativoCreditore
        selectedMandatoUi.creditorId = formData.codiceCreditore
        selectedMandatoUi.mandateCode = formData.numeroMandato
        selectedMandatoUi.debtorName = formData.nominativoDebitore
        selectedMandatoUi.debtorId = formData.codiceDebitore
        // traImprese true gives b2B; false gives cORE.
        selectedMandatoUi.schema = if (formData.traImprese) CDMandatoSDD.CDSchemaSDD.b2B else CDMandatoSDD.CDSchemaSDD.cORE
        _selectedMandato.postValue(Unit)
    }

    /** The form's data: the SDD parameters, unless the list has them already. */
    fun loadData() {
        // Loads when the value is null (never loaded) or false (a failed load), which retries;
        // true skips the load.
        if (_available.value != true) loadInitialData()
    }

    /** True once the SDD parameters are in (the form is set up), false when they can't be had (the form closes). */
    fun initForm(): LiveData<Boolean> = _available

    /**
     * Wrapped in an Event so the summary handles each checked mandate once.
     */
    private val _sddResult = MutableLiveData<Event<UISDD>>()

    /** The new mandate as the bank checked it: the summary shows it. */
    val sddResult: LiveData<Event<UISDD>> = _sddResult

    /** "Avanti": the bank checks the new mandate on the account chosen. */
    suspend fun checkForm() {
        // A snapshot taken when the call starts. The function suspends in the caller's scope, and
        // loading is hidden in finally on every path.
        val mandate = selectedMandatoUi
        try {
            showLoadingState()
            // The debit account is used when it is 0 or more; otherwise the first account's
            // profile id is used. For example, selectDeal(null) stores -1, so the first account is
            // sent. The debtor's name and id are sent only when hasDifferentDebtorCreditor is
            // true.
            val checked = controlloUseCase.execute(CDMandatoSDD(
                contoValrenex = mandate.debitAccount?.takeIf { it >= 0 } ?: _accountCSVBytes.value?.accounts?.firstOrNull()?.accountProfile?.id,
                schema = mandate.schema ?: CDMandatoSDD.CDSchemaSDD.cORE,
                codiceIdentificativoCreditore = mandate.creditorId,
                codiceMandato = mandate.mandateCode,
                nominativoCreditore = mandate.creditorName,
                nominativoDebitore = mandate.debtorName.takeIf { mandate.hasDifferentDebtorCreditor },
                codiceIdentificativoDebitore = mandate.debtorId.takeIf { mandate.hasDifferentDebtorCreditor },
                tipoRelazione = mandate.relationType,
                datiDiversiTraDebitoreECreditore = mandate.hasDifferentDebtorCreditor,
            ))
            // The checked mandate replaces the selection, so confirmSelected and getAuthMode use
            // the id the bank returned.
            selectedMandatoUi = checked.toUiMandato()
            _sddResult.value = Event(selectedMandatoUi)
        } catch (e: Exception) {
            handleError(e)
        } finally {
            hideLoadingState()
        }
    }
}
