package it.torralin.hb3.evmera.ui.titoliinscadenza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import lib.bank.app.core.util.addMonths
import lib.bank.app.core.util.startOfDay
import lib.bank.app.domain.models.titoli.CardGroup
import lib.bank.app.domain.models.titoli.TitoliFilter
import lib.bank.app.domain.models.titoli.TitoloItem
import lib.bank.app.domain.models.titoli.TitoloSelection
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import lib.bank.app.domain.usecases.titoli.ListaTitoliDossierUseCase
import lib.bank.app.domain.usecases.titoli.ParametriUseCase
import app.ui.BaseViewModel
import lib.bank.app.ui.CardColorHandler
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.AppLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import java.util.Date

class TitoliInScadenzaViewModel(
    private val parametriUseCase: ParametriUseCase,
    private val listaTitoliDossierUseCase: ListaTitoliDossierUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val cardColorHandler: CardColorHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler, getCurrentLanguageUseCase,
) {

    private val filtersEnabled = MutableLiveData(isFilterEnabled())

    private val accountsData = AppLiveData<List<Account>>()
    internal val accounts: LiveData<List<Account>> = accountsData

    private val titoliData = AppLiveData<List<TitoloItem>>()
    internal val titoli: LiveData<List<TitoloItem>> = titoliData

    private val selectionData = MutableLiveData<TitoloSelection>()
    internal val selection: LiveData<TitoloSelection> = selectionData

    private val reloadEventData = AppLiveData<Unit>()
    internal val reloadEvent: LiveData<Unit> = reloadEventData

    private val loadingData = MutableLiveData<Boolean>()
    internal val loading: LiveData<Boolean> = loadingData

    /**
     * Built during construction, before selectedGroup can be set, so its date is null. The private
     * setter is never used here, so it is never rebuilt.
     */
    var defaultFilter = buildDefaultFilter(); private set
    /**
     * Starts as a separate filter that carries the default date.
     */
    private val filterData = MutableLiveData<TitoliFilter>().apply { value = TitoliFilter(defaultFilter.date) }
    internal val filters: LiveData<TitoliFilter> = filterData
    var selectedGroup: CardGroup? = null

    internal var isDarkTheme = false

    /**
     * Uses LiveData.setValue, so this must be called on the main thread.
     */
    fun selection(selected: TitoloSelection) {
        selectionData.value = selected
    }

    private fun buildDefaultFilter(): TitoliFilter {
        // Normalised to the start of the day so that matchesMonthsAgo can compare exact
        // millisecond times.
        val date = selectedGroup?.filter?.date?.let { startOfDay(it) }

        return TitoliFilter(date)
    }

    /**
     * Falls back to a freshly built default when no filter value is set.
     */
    fun currentFilter(): TitoliFilter = filterData.value ?: buildDefaultFilter()

    fun matchesMonthsAgo(monthsAgo: Int): Boolean {
        // True only when the filter date equals, to the millisecond, the start of the day that
        // addMonths reaches from now. A null date never matches, and the result can change at
        // midnight.
        return currentFilter().date?.time == startOfDay(addMonths(Date(), monthsAgo)).time
    }

}
