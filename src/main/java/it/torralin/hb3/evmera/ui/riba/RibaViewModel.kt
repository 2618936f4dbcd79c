/*
 * ViewModel for a RiBa payment screen. The user toggles rows in avvisi; the selected non-header
 * rows become Riba objects in state, and each change fires refreshTrigger, which recomputes
 * isLoading and dialogMessage. The account carousel is fed by accounts, which reloads whenever
 * amountVisible is set. Choosing another account (ribaDeal) resets the selection. Listing,
 * checking, authorising and sharing run as coroutines in viewModelScope that call back into this
 * ViewModel's public members, and the outcome of authorisation reaches the screen through
 * dispositiveState.
 */
package it.torralin.hb3.evmera.ui.riba

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType

import app.mobile.banking.common.extensions.stringResourceOf
import app.mobile.banking.common.extensions.toDateString
import app.mobile.banking.domain.models.riba.Riba
import app.mobile.banking.domain.models.riba.RibaDetail
import app.mobile.banking.domain.models.riba.causale
import app.mobile.banking.domain.models.riba.scadenza
import app.domain.resources.ResourceProvider
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.banking.domain.usecases.common.DispositivaUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.mobile.banking.domain.usecases.profili.ProfiliUseCase
import app.mobile.banking.domain.usecases.riba.GetElencoRibaUseCase
import app.mobile.banking.domain.usecases.riba.RibaControlloUseCase
import app.mobile.banking.domain.usecases.riba.RibaParametersUseCase
import app.mobile.banking.domain.usecases.riba.StampaDettaglioTipizzatoRibaUseCase
import app.ui.BaseViewModel
import app.mobile.banking.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.mobile.banking.ui.common.asCurrency
import app.mobile.banking.ui.features.riba.model.RibaState
import core.util.extensions.reloadData
import core.util.extensions.toDate
import app.riba.coroutine.RibaFlowContinuation
import app.riba.coroutine.RibaListContinuation
import app.riba.coroutine.RibaShareContinuation
import app.riba.coroutine.collectAccountRiba
import app.riba.coroutine.runAuthorizePayments
import app.riba.coroutine.runCheckRiba
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RibaViewModel(

    val ribaParametersUseCase: RibaParametersUseCase,
    val ribaControlloUseCase: RibaControlloUseCase,
    val cardColorHandler: CardColorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val dispositivaUseCase: DispositivaUseCase,
    val profiliUseCase: ProfiliUseCase,
    val getElencoRiba: GetElencoRibaUseCase,
    private val resourceProvider: ResourceProvider,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    val stampaDettaglioTipizzatoRibaUseCase: StampaDettaglioTipizzatoRibaUseCase,
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ribaDetail: RibaDetail

    var hasPendingChanges = false

    /**
     * Reset to null by ribaDeal, together with the selection held in state.
     */
    var ribas: List<Riba>? = null

    var selectedRibas: List<Riba>? = null

    var functionType: CDAutenticazioniFunctionType? = null

    /**
     * Never changed in place: every update replaces it with a copy, so the LiveData built from
     * refreshTrigger read whichever copy is current when the trigger fires.
     */
    var state = RibaState()

    /**
     * toggleAvviso replaces the whole list rather than mutating rows, so observers always receive
     * a new value.
     */
    var avvisi = MutableLiveData<List<UiAvvisoModel>>()

    /**
     * Starts from the visibility at construction and is set again by setupViewModel; each
     * assignment drives accounts.
     */
    val amountVisible = MutableLiveData(isAmountVisible())

    /**
     * The currency passed to every asCurrency call in the summary, receipt rows and dialog
     * message.
     */
    var currencyCode = "EUR"

    /**
     * Fired by updateSelectedRibas with setValue, which must run on the main thread, and by
     * setDealId with postValue, which works from any thread.
     */
    val refreshTrigger = MutableLiveData<Unit>()

    /**
     * Emits the negation of hasSelectedAvvisi at trigger time. With no row selected it emits true;
     * with one selected row it emits false.
     */
    val isLoading = refreshTrigger.switchMap {
        liveData<Boolean> {
            emit(!hasSelectedAvvisi())
        }
    }
    /**
     * Pairs the selected-payment count with the formatted total. A null importoTotale gives an
     * empty second value, for example ("2", "").
     */
    val dialogMessage = refreshTrigger.switchMap {
        liveData<Pair<String, CharSequence>> {
            emit(Pair(state.pagamentiSelezionati.toString(), state.importoTotale?.asCurrency(currencyCode) ?: ""))
        }
    }

    val mutableTitle = MutableLiveData<String>()
    val title: androidx.lifecycle.LiveData<String> = mutableTitle

    val mutableMessage = MutableLiveData<String>()
    val message: androidx.lifecycle.LiveData<String> = mutableMessage

    val mutableBadge = MutableLiveData<String>()
    val badge: androidx.lifecycle.LiveData<String> = mutableBadge

    val mutableDismiss = SingleLiveEvent<Unit>()
    val dismiss: androidx.lifecycle.LiveData<Unit> = mutableDismiss

    val mutableDispositiveState = MutableLiveData<UIDispositiveState>()
    val dispositiveState: androidx.lifecycle.LiveData<UIDispositiveState> =
        mutableDispositiveState

    val mutablePdf = SingleLiveEvent<ByteArray>()
    val pdf: androidx.lifecycle.LiveData<ByteArray> = mutablePdf

    /**
     * switchMap drops the previous source on each visibility change, then runs collectAccountRiba
     * with the inverted flag and keeps only the Account items of each emitted list.
     */
    val accounts: LiveData<List<Account>> = amountVisible.switchMap {
        flow<List<Any?>> { collectAccountRiba(!it, this@RibaViewModel) }.map { it.filterIsInstance<Account>() }.asLiveData()
    }

    /**
     * Returns null when functionType is null. Any other ordinal throws, goes to handleError, and
     * also yields null. Otherwise the count of selected ribas is passed as text; three selected
     * ribas give "3".
     */
    fun buildDispositiveAuth(authType: AuthType): AuthMode? {
        try {
            return functionType?.let { functionType ->
                // Only one function type can be authorized from this screen
                if (functionType.ordinal != 38) {
                    throw IllegalArgumentException("Operation not handled")
                }
                AuthMode.DispositiveAuth(
                    functionType,
                    state.selectedRibas?.size?.toString() ?: "null",
                    authType
                )
            }
        } catch (e: Exception) {
            // Also catches any exception raised while building the AuthMode, so callers only ever
            // see null on failure.
            handleError(e)
        }
        return null
    }

    /**
     * Six label/value rows for the summary. Amounts are empty when null, and the fiscal code comes
     * from the first selected riba.
     */
    fun buildSummaryDetails() = arrayListOf(
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_conto_valrenex)),
            state.contoValrenex.toString()
        ),
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_codice_fiscale_o_p_iva)),
            state.selectedRibas?.elementAt(0)?.codiceFiscale.toString()
        ),
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_pagamenti_selezionati)),
            state.pagamentiSelezionati.toString()
        ),
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_importo_complessivo)),
            state.importoComplessivo?.asCurrency(currencyCode) ?: ""
        ),
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_commissioni)),
            state.commissioni?.asCurrency(currencyCode) ?: ""
        ),
        CDSMultipleDetailActions.DetailItem(
            resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_importo_totale)),
            state.importoTotale?.asCurrency(currencyCode) ?: ""
        ),
    )

    /**
     * One list of five rows per selected riba; when state holds no selection the result is an
     * empty list.
     */
    fun buildRicevuteDetails() = state.selectedRibas?.map { ricevuta ->
        arrayListOf(
            CDSMultipleDetailActions.DetailItem(
                resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_creditore)),
                ricevuta.creditore.toString()
            ),
            CDSMultipleDetailActions.DetailItem(
                resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_numero_ricevuta)),
                ricevuta.numeroRicevuta.toString()
            ),
            CDSMultipleDetailActions.DetailItem(
                resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_data_scadenza)),
                ricevuta.scadenza?.toDateString() ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_importo)),
                ricevuta.importo?.asCurrency(currencyCode) ?: ""
            ),
            CDSMultipleDetailActions.DetailItem(
                resolveMenuColor(resourceProvider.stringResourceOf(R.string.riba_riepilogo_causale)),
                ricevuta.causale.toString()
            ),
        )
    }.orEmpty()

    //region Avvisi
    fun toggleAvviso(avviso: UiAvvisoModel) {
        // Flips the flag of the model passed in, not of the one in the list. Rows are matched by
        // id, so every row sharing that id gets the same new value.
        val newIsSelected = !avviso.isSelected

        val updatedList = avvisi.value?.map {
            if (it.id == avviso.id) {
                it.copy(isSelected = newIsSelected)
            } else {
                it
            }
        }.orEmpty()

        // Must be assigned before updateSelectedRibas, which reads avvisi.value to rebuild the
        // selection.
        avvisi.value = updatedList
        updateSelectedRibas()
    }

    /**
     * False when avvisi has no value yet or no row is selected.
     */
    fun hasSelectedAvvisi() = !avvisi.value?.filter { it.isSelected }.isNullOrEmpty()

    fun updateSelectedRibas() {
        // Only selected codice fiscale / partita IVA rows become ribas; header rows are left out
        val selectedRibas = avvisi.value?.filter {
            it.isSelected && (it.ribaType == UiAvvisoModel.RibaType.CODICE_FISCALE || it.ribaType == UiAvvisoModel.RibaType.PARTITA_IVA)
        }?.map {
            Riba(
                it.scadenza?.toDate(),
                it.numeroAvviso,
                it.numeroRicevuta,
                it.creditore,
                it.motivazionePagamento,
                it.importoDouble,
                it.codiceFiscale,
                it.id
            )
        }
        // Null when avvisi has no value and an empty set when nothing is selected. toHashSet keeps
        // one copy of Riba objects that are equal.
        state = state.copy(
            selectedRibas = if (selectedRibas != null) selectedRibas.toHashSet() else null
        )
        refreshTrigger.value = Unit
    }

    fun isHeaderType(type: UiAvvisoModel.RibaType) =
        type == UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER || type == UiAvvisoModel.RibaType.PARTITA_IVA_HEADER

    fun setDealId(dealId: Long?) {
        // A null id is stored as -1, which selectedAccountId turns back into null.
        state = state.copy(dealId = dealId ?: -1)
        refreshTrigger.postValue(Unit)
    }
    //endregion

    fun refreshData() {
        reloadData(this)
    }

    // The members the screen, its coroutines and its glue call.
    val activationUseCase get() = dispositivaUseCase
    /**
     * Aliases that expose the injected use cases under the names the coroutine helpers use.
     */
    val ribaServiceHandler get() = ribaControlloUseCase

    /** The debtor whose notices are listed: the user's fiscal code, once the profile is loaded. */
    val elencoRiba = MutableLiveData<String>()
    val numberAccounts = MutableLiveData<Int>()

    /** The select-all state the screen's glue hands on. */
    @JvmField
    val selectionState = SelectionState()

    /**
     * update uses setValue, so it must be called on the main thread.
     */
    class SelectionState : MutableLiveData<Boolean>() {
        fun update(selected: Boolean) {
            value = selected
        }
    }

    /**
     * A dealId of -1 gives null; 42 gives 42.
     */
    fun selectedAccountId(): Long? = state.dealId.takeIf { it != -1L }

    fun getString(key: String) = translate(key)

    /**
     * Returns the translation of key, exactly like getString; the summary labels use it as text.
     */
    fun resolveMenuColor(key: String) = translate(key)

    fun formatter() = currentLanguage()

    fun setupViewModel() {
        // Assigning amountVisible, even to an unchanged value, makes accounts build a new flow and
        // collect the accounts again.
        refreshAmountVisibility()
    }

    private fun refreshAmountVisibility() {
        amountVisible.value = isAmountVisible()
    }

    /** Loads the parameters and the user's profile; emits once both were tried. */
    fun observeScreen(): LiveData<Boolean> = flow { RibaFlowContinuation(this@RibaViewModel).run(this) }.asLiveData()

    /** The carousel moved to the account [dealId]: its notices are listed again. */
    fun ribaDeal(lastSearch: Long?, dealId: Long?) {
        // Skips a repeat of the last search for an account already in state. For example,
        // lastSearch 5, dealId 5 and clientId "5" return early, while clientId "7" goes on.
        if (dealId == null || (dealId == lastSearch && state.clientId == dealId.toString())) return
        // Clears every copy of the selection so nothing chosen under the previous account
        // survives.
        state = state.copy(clientId = dealId.toString(), selectedRibas = null)
        ribas = null
        selectedRibas = null
        avvisi.value = emptyList()
        // Falls back to an empty string while mutableTitle has no value.
        elencoRiba.value = mutableTitle.value ?: ""
    }

    fun ribaList(query: String) {
        // Runs in viewModelScope, so the listing is cancelled when the ViewModel is cleared.
        viewModelScope.launch { RibaListContinuation(this@RibaViewModel, query).run() }
    }

    /** Next: the bank checks the selected notices (then the summary opens). */
    fun onNextButtonClick() {
        viewModelScope.launch { runCheckRiba() }
    }

    /** The summary's confirmation: the authorisation of the checked payment. */
    fun authorize() {
        viewModelScope.launch { runAuthorizePayments() }
    }

    /**
     * A null result is shown as kO with a null error code.
     */
    fun setDispositiveExecuted(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        hideLoading()
        mutableDispositiveState.value = UIDispositiveState(
            result?.stato ?: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, result?.codiceErrore
        )
    }

    fun setDispositiveError(e: Exception) {
        hideLoading()
        // An exception without a message is reported with an empty error text.
        mutableDispositiveState.value = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message ?: "")
    }

    /** The receipt of the paid notices. */
    fun share() {
        viewModelScope.launch { RibaShareContinuation(this@RibaViewModel).run() }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared and clears the RIBA repository cache, so a later screen
        // reloads its data instead of reusing what this one fetched.
        clearRepositoryCacheUseCase.execute(CDRepoFunctionType.RIBA)
    }
}
