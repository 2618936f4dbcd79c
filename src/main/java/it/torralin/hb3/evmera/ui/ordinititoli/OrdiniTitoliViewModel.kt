/*
 * Backs the securities order screens: it loads the dossiers' cards, lists the orders of one
 * dossier within a filtered period, and drives the revocation of an order. Loaded responses go
 * into _dataState, whose permanent observer turns them into the rows that accountsData and orders
 * expose. lastOrderId names the dossier whose orders are wanted, and each fetch drops its response
 * if that value changed while it ran. A revocation sets authFunctionType, which
 * getDispositiveAuthMode then turns into an auth mode; the detail fragment clears it when the
 * result comes back.
 */
package it.torralin.hb3.evmera.ui.ordinititoli

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import it.torralin.hb3.achilleapi.models.Ordine
import core.android.main.domain.models.ordinititoli.OrdiniTitoliParametri
import core.android.main.domain.models.ordinititoli.OrdiniTitoliResponse
import core.android.main.domain.models.ordinititoli.toOrdiniTitoliParametri
import app.domain.resources.ResourceProvider
import app.domain.dispositiva.usecase.ClearRepositoryCacheUseCase
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import core.android.main.domain.usecases.ordini.GetOrdiniUseCase
import core.android.main.domain.usecases.ordinititoli.ControlloRevocaUseCase
import app.core.common.domain.usecases.finanza.GetOrdiniTitoliParametriUseCase
import app.ui.BaseViewModel
import core.android.main.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import core.android.main.ui.features.ordinititoli.list.OrdineListItem

import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdineDetail
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType

import java.util.ArrayList
import java.time.OffsetDateTime
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import app.ui.fragment.util.UiState

import kotlinx.coroutines.launch

import shared.cards.mapping.toAccountCards

class OrdiniTitoliViewModel(
    private val getOrdiniTitoliParametriUseCase: GetOrdiniTitoliParametriUseCase,
    private val getOrdiniUseCase: GetOrdiniUseCase,
    private val controlloRevocaUseCase: ControlloRevocaUseCase,
    private val dispositivaUseCase: ActivationUseCase,
    val cardColorHandler: CardColorHandler,
    private val resourceProvider: ResourceProvider,
    private val clearRepositoryCacheUseCase: ClearRepositoryCacheUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /**
     * Kept across calls of requestAccounts, and null until a non-empty id has been obtained.
     */
    var cachedAccountId: String? = null
    var authFunctionType: CDAutenticazioniFunctionType? = null
    var amountHidden = false
    /**
     * The dossier whose orders are requested. loadOrders sets it, and every fetch reads it to
     * discard responses that belong to an earlier dossier.
     */
    var lastOrderId: Long? = null
    var loading = false
    var selectedItem: Ordine? = null

    /**
     * Each value re-runs requestAccounts through accountCards; true hides the amounts.
     */
    private val _accountsTrigger = SingleLiveEvent<Boolean>()
    private val _loadingState = MutableLiveData(true)
    val loadingStateData: LiveData<Boolean> = _loadingState
    private val _accountsData = MutableLiveData<List<OrdineListItem>>()
    private val _dataState = MutableLiveData<OrdiniTitoliResponse>()
    private val _navigation: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigation: LiveData<Unit> = _navigation
    private val _revocationEnabledMutable = MutableLiveData<Boolean>()
    val revocationEnabled: LiveData<Boolean> = _revocationEnabledMutable
    val accountsData: LiveData<List<OrdineListItem>> = _accountsData

    /** The rows of the orders shown. */
    @JvmField
    val orders: LiveData<List<OrdineListItem>> = accountsData

    /**
     * Properties and init blocks run in declaration order, so this runs before defaultFilter and
     * filter exist. It only touches _dataState and _accountsData, which are declared above.
     */
    init {
        // The orders of each load become the list's rows.
        _dataState.observeForever { _accountsData.value = it.orders.map(::OrdineListItem) }
    }

    /**
     * requestAccounts later replaces this with one holding the bank's order states, keeping these
     * dates.
     */
    var defaultFilter: OrdiniTitoliFilter = initializeFilter()
    /**
     * The initial assignment does not run the setter, so constructing the ViewModel starts no
     * fetch.
     */
    var filter: OrdiniTitoliFilter = defaultFilter
        set(value) {
            val oldFilter = field
            field = value
            // Setting an equal filter does nothing. A different one refetches the orders and
            // recomputes revocationEnabled.
            if (oldFilter != value) {
                // Captured before launching, so the response is dropped if loadOrders picks
                // another dossier while the request runs. Example: lastOrderId is 7 here and 9 on
                // return, so nothing is posted.
                val orderId = lastOrderId
                viewModelScope.launch {
                    try {
                        val response = getOrdiniUseCase.getOrdini(filter, orderId)
                        if (lastOrderId == orderId) _dataState.postValue(response)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
                // Revocation is enabled only while the filter equals the default one, so any
                // changed filter disables it.
                _revocationEnabledMutable.postValue(field == defaultFilter)
            }
        }

    /**
     * Each loadAccounts call emits on the trigger. switchMap then starts a new liveData block that
     * keeps only the cards of the returned Pair.
     */
    val accountCards: LiveData<List<Account>> = _accountsTrigger.switchMap { shouldHide ->
        liveData { emit(requestAccounts(shouldHide).second) }
    }

    val detailTrigger = MutableLiveData<OrdineDetail>()

    val selectedOrder: LiveData<OrdineDetail> = detailTrigger

    /**
     * Rebuilt whenever detailTrigger receives a new detail; the detail fragment sets it from its
     * arguments.
     */
    val detailActions: LiveData<ArrayList<CDSMultipleDetailActions.BuySellAction>> = selectedOrder.switchMap { detail ->
        liveData { emit(detail.toDetailActions(this@OrdiniTitoliViewModel)) }
    }

    val dispositiveStateMutable = MutableLiveData<UIDispositiveState>()

    val dispositiveState: LiveData<UIDispositiveState> = dispositiveStateMutable

    val buttonVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()

    // Data Fetching Functions -------------------------------------------------------------------------------------
    suspend fun requestAccounts(isHidden: Boolean): Pair<OrdiniTitoliParametri?, List<Account>> {
        // A failure is reported through onError and leaves data null, so the cards are then built
        // from null accounts.
        val data = try {
            getOrdiniTitoliParametriUseCase.execute().toOrdiniTitoliParametri()
        } catch (e: Exception) {
            onError(e)
            null
        }
        if (cachedAccountId == null) {
            cachedAccountId = try {
                // takeIf turns an empty id into null, so the id is fetched again on the next call.
                getAccountId().takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
        // The order states the bank names are the choices of the filter; all of them is the default.
        (data?.parametri?.get("statiOrdine") as? List<*>)?.let { states ->
            defaultFilter = OrdiniTitoliFilter(states.map { it.toString() }, defaultFilter.fromDate, defaultFilter.toDate)
        }
        // Returns the raw parameters as well, although accountCards uses only the cards.
        val accounts = data?.accounts
        return data to accounts.toAccountCards(
            cachedAccountId ?: "",
            isHidden,
            amountHidden,
            cardColorHandler,
            translate("card_dossier.title.disponibilita"),
            translate("card_conto.placeholder.amount"),
            CardType.DOSSIER_CARD
        )
    }

    fun initializeFilter(): OrdiniTitoliFilter {
        // Spans the last four months up to now, with no states chosen.
        return OrdiniTitoliFilter(null, OffsetDateTime.now().minusMonths(4), OffsetDateTime.now())
    }

    fun formattedString(stringKey: Int, value: String): String {
        // Example: a resource translated as "Quantity" with value "10" gives "Quantity: 10".
        return "${translate(resourceProvider.getStringResource(stringKey))}: $value"
    }


    fun getDispositiveAuthMode(authType: AuthType): AuthMode? {
        return try {
            // With no pending function type, null is returned without reporting an error.
            val functionType = authFunctionType ?: return null
            // only the revoke function type is handled
            when (functionType.ordinal) {
                // Any other function type throws and is caught below, so the caller gets null
                // after onError reports it.
                31 -> AuthMode.DispositiveRevokeAuth(functionType, null, authType = authType)
                else -> throw IllegalArgumentException("Operation not handled")
            }
        } catch (e: Exception) {
            onError(e)
            null
        }
    }


    fun getTranslatedString(stringResId: Int) = translate(resourceProvider.getStringResource(stringResId))

    override fun onCleared() {
        super.onCleared()
        // Drops the trading repository's cache, so cached trading data does not outlive this
        // ViewModel.
        clearRepositoryCacheUseCase.clearCache(CDRepoFunctionType.TRADING)
    }

    /** The list screen's errors. */
    fun orders(): LiveData<UiState> = uiState

    fun onError(e: Exception) = handleError(e)

    /**
     * Derived from lastOrderId, so it is empty while no dossier has been chosen.
     */
    fun getAccountId(): String = lastOrderId?.toString().orEmpty()

    fun createDefaultFilter(): OrdiniTitoliFilter = initializeFilter()

    /** The dossiers' cards, their amounts hidden when the user hid them. */
    fun loadAccounts() {
        // Sets value, so it must run on the main thread. Each call re-runs requestAccounts through
        // accountCards.
        _accountsTrigger.value = !isAmountVisible()
    }

    /** The orders of the dossier [dossierId] in the filter's period, unless they are shown already. */
    fun loadOrders(dossierId: Long?, currentId: Long?) {
        // && binds tighter than ||, so this returns for a null dossier, or when the dossier is the
        // current one and its orders are already loaded. Example: 5 and 5 with dossier 5 loaded
        // returns; with dossier 3 loaded, it reloads.
        if (dossierId == null || dossierId == currentId && _dataState.value?.dossierId == dossierId) return
        lastOrderId = dossierId
        reloadOrders()
    }

    fun reloadOrders() {
        // There is nothing to load until loadOrders has chosen a dossier.
        val dossierId = lastOrderId ?: return
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly here,
            // whereas the filter setter posts.
            _loadingState.value = true
            try {
                val response = getOrdiniUseCase.getOrdini(filter, dossierId)
                // A response for a dossier that is no longer selected is dropped, but the finally
                // block still clears the loading flag.
                if (lastOrderId == dossierId) _dataState.value = response
            } catch (e: Exception) {
                onError(e)
            } finally {
                _loadingState.value = false
            }
        }
    }

    /** Opens the detail of [ordine]. */
    fun selectOrder(ordine: Ordine) {
        // Stored before the event fires, so an observer of navigation can read it.
        selectedItem = ordine
        _navigation.value = Unit
    }

    /** The bank's check of the revocation, then the request of its credential (TRADING_ANNULLO). */
    fun revoke(revoca: RevocaOrdineTrading) {
        viewModelScope.launch {
            try {
                // If the bank's check throws, no authorisation is requested and authFunctionType
                // keeps its previous value.
                val checked = controlloRevocaUseCase.execute(revoca)
                // Set before the request, so a later getDispositiveAuthMode call finds the revoke
                // function type.
                authFunctionType = CDAutenticazioniFunctionType.TRADING_ANNULLO
                dispositivaUseCase.requestAuthorization(CDAutenticazioniFunctionType.TRADING_ANNULLO, checked.idOrdine.toString())
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
