/*
 * Holds the state shared by the cheque book screens and drives their loading. loadCarnetData fills
 * the account carousel and selects the first account. The selectedAccountId setter then starts
 * loadCarnet, which fills details and items. carnetList filters items according to showAllCarnets,
 * and carnetCounters is derived from details. After a cheque book is placed in selectedData,
 * prepareAssegniListData loads its cheques into assegni. Every request goes through call, which
 * updates loading, status and errorEvent and returns null on failure.
 */
package it.torralin.hb3.evmera.ui.assegni

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.banking.client.ui.screens.assegni.Dati
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.evmera.ui.assegni.list.StatoAssegni
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch
import app.banking.common.domain.model.carnet.CarnetDetails
import app.base.common.data.model.cheques.CarnetModel
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.banking.common.domain.usecase.params.GetParametriAssegniUseCase
import app.banking.common.domain.usecase.params.AssegniItaliaUseCase
import app.BaseAmountsViewModel
import app.ui.CardColorHandler
import app.banking.common.ui.list.items.ListItem
import app.banking.common.ui.sections.base.Status
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLiveData
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

class AssegniItaliaViewModel(
    val parametriUseCase: GetParametriAssegniUseCase,
    val assegniItaliaUseCase: AssegniItaliaUseCase,
    currentLanguageUseCase: GetCurrentLanguageUseCase,
    val cardColorHandler: CardColorHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseAmountsViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
    accountAmountVisibilityHandler = accountAmountVisibilityHandler,
    getCurrentLanguageUseCase = currentLanguageUseCase,
) {

    var amountVisible = false

    /**
     * Read from isAmountVisible() once, when the view model is constructed.
     */
    val amountVisibleData = MutableLiveData(isAmountVisible())

    val detailsData = MutableLiveData<CarnetDetails>()

    val details = detailsData as LiveData<CarnetDetails>

    val accountsData = UiLiveData<List<Account>>()

    val accounts = accountsData as LiveData<List<Account>>

    val lastUpdateData = MutableLiveData<Long>()

    val lastUpdate = lastUpdateData as LiveData<Long>

    val loadingData = MutableLiveData<Boolean>()

    val loading = loadingData as LiveData<Boolean>

    val statusData = MutableLiveData<Status>()

    val status = statusData as LiveData<Status>

    val itemsData = MutableLiveData<List<CarnetModel>>()

    val items = itemsData as LiveData<List<CarnetModel>>

    val selectedData = MutableLiveData<CarnetModel>()

    val selected = selectedData as LiveData<CarnetModel>

    val listData = MutableLiveData<List<ListItem>>()

    val list = listData as LiveData<List<ListItem>>

    var darkTheme = false

    val accountList: LiveData<List<Account>> get() = accounts

    /** The account of the carousel; choosing another loads its cheque books. */
    val selectedAccountId = object : MutableLiveData<Long>() {
        override fun setValue(value: Long?) {
            // This is computed before super.setValue, because afterwards getValue already equals
            // value.
            val changed = value != getValue()
            super.setValue(value)
            // A load starts only on a real change to a non-negative id. Setting 5 twice loads
            // once, and setting -1 or null stores the value without loading.
            if (changed && value != null && value >= 0) viewModelScope.launch { loadCarnet(value) }
        }
    }

    /** Off: only the cheque books that still hold cheques in the customer's hands. */
    val showAllCarnets = MutableLiveData(false)

    val carnetList: LiveData<List<CarnetModel>> = MediatorLiveData<List<CarnetModel>>().apply {
        fun update() {
            // Nothing is emitted until items has a value, so toggling the flag before the first
            // load keeps the list empty.
            val all = items.value ?: return
            value = if (showAllCarnets.value == true) all
            else all.filter { c -> c.states.any { it == StatoAssegni.aMANOCLIENTE.getValue() } }
        }
        addSource(items) { update() }
        // Toggling showAllCarnets re-filters the cached items without a new request.
        addSource(showAllCarnets) { update() }
    }

    val carnetCounters: LiveData<Dati> = MediatorLiveData<Dati>().apply {
        addSource(details) { value = Dati(it.numeroCarnet, it.totaleAssegniAMano) }
    }

    val selectedCarnet: MutableLiveData<CarnetModel> get() = selectedData

    val carnet: LiveData<CarnetModel> get() = selected

    private val assegniData = MutableLiveData<List<Assegno>>()

    /** The cheques of the selected cheque book. */
    val assegni: LiveData<List<Assegno>> = assegniData

    val errorEvent = MutableLiveData<Throwable>()

    private val navigationEvent = MutableLiveData<Int>()

    fun getNavigationEvent(): LiveData<Int> = navigationEvent

    @JvmName("getUiStateLive")
    fun getUiState() = uiState

    fun getLocaleCode(): String = currentLanguage()

    fun setLightMode(darkThemeOn: Boolean) {
        darkTheme = darkThemeOn
    }

    /** The accounts with cheque books; the first is selected, which loads its cheque books. */
    suspend fun loadCarnetData() {
        // On failure, call has already published the error, so the accounts stay as they were.
        val rapporti = call { parametriUseCase.execute() } ?: return
        accountsData.value = rapporti.map {
            val r = it.rapporto
            // Colours depend on darkTheme, so setLightMode has to run before this for the carousel
            // to match the theme.
            Account(
                id = r.id, type = CardType.ACCOUNT, color = cardColorHandler.getCardColor(darkTheme, CardType.ACCOUNT, r.id),
                name = r.alias ?: r.intestazione.orEmpty(), description = r.codiceRapportoFormattatoPerTipo, iban = r.iban,
                balance = it.saldo?.saldoDisponibile?.let { v -> formatCurrency(v) }
            )
        }
        // The first account is chosen only when no non-negative account is selected, so reloading
        // keeps the user's choice. An empty list stores null, which starts no load.
        if ((selectedAccountId.value ?: -1L) < 0) selectedAccountId.value = rapporti.firstOrNull()?.rapporto?.id
    }

    private suspend fun loadCarnet(accountId: Long) {
        val result = call { assegniItaliaUseCase.getCarnet(accountId) } ?: return
        // A response that arrives after the user switched to another account is dropped, so the
        // cheque books of the old account never replace the new ones.
        if (selectedAccountId.value != accountId) return
        detailsData.value = result
        // details is set before items, so the counters update before the filtered list.
        itemsData.value = result.carnet
    }

    /** Loads the cheques of the selected cheque book. */
    fun prepareAssegniListData() {
        val accountId = selectedAccountId.value ?: return
        // Both an account and a selected cheque book are needed; otherwise no request is made.
        val first = selected.value?.firstNumber ?: return
        // If the request fails, assegni keeps its previous list and the error goes to errorEvent.
        viewModelScope.launch { call { assegniItaliaUseCase.getAssegni(accountId, first) }?.let { assegniData.value = it } }
    }

    /**
     * The shared flags move LOADING, then SUCCESS or ERROR. Any exception from the block is turned
     * into a null result plus an errorEvent.
     */
    private suspend fun <T> call(block: suspend () -> T): T? {
        loadingData.value = true
        statusData.value = Status.LOADING
        return try {
            block().also { statusData.value = Status.SUCCESS }
        } catch (e: Exception) {
            statusData.value = Status.ERROR
            errorEvent.value = e
            null
        } finally {
            // The finally block clears loading on success and failure alike.
            loadingData.value = false
        }
    }
}
