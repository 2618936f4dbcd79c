/*
 * Holds the watchlist screen's state as LiveData: the list of watchlists, the quotes of one
 * watchlist, and an event trigger. Each call to a use case runs in viewModelScope, either inline
 * in loadWatchlists or through the private run. Every such call shows loading first and passes
 * failures to handleException. It hides loading in every case. The result is published with
 * postValue, and each change replaces the whole list or quotes value with what the use case
 * returns.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItem
import app.market.model.WatchlistQuotes
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.base.domain.usecase.finance.GetParametersFinanceSearch
import app.market.usecase.watchlist.DeleteWatchListUseCase
import app.market.usecase.watchlist.DeleteWatchlistItemUseCase
import app.market.usecase.watchlist.GetDatiTitoloConMercatoUseCase
import app.market.usecase.watchlist.GetWatchListQuotazioniUseCase
import app.market.usecase.watchlist.GetWatchListUseCase
import app.market.usecase.watchlist.PostWatchlistItemUseCase
import app.market.usecase.watchlist.PostWatchlistUseCase
import app.market.usecase.watchlist.PutWatchlistUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import ca.cards.support.AppUiHelpers
import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import it.torralin.hb3.domain.models.finanzamobile.CDWatchlist
import it.torralin.hb3.evmera.views.trading.CDSWatchlist
import kotlinx.coroutines.launch

/**
 * getCurrentLanguageUseCase, translateUseCase and uiErrorHandler only go to BaseViewModel.
 * uiLoadingHandler is also kept for showLoading and hideLoading.
 */
class WatchlistFragmentViewModel(
    private val uiLoadingHandler: UiLoadingHandler,
    private val getWatchListUseCase: GetWatchListUseCase,
    private val postWatchlistUseCase: PostWatchlistUseCase,
    private val putWatchlistUseCase: PutWatchlistUseCase,
    private val postWatchlistItemUseCase: PostWatchlistItemUseCase,
    private val deleteWatchListUseCase: DeleteWatchListUseCase,
    private val deleteWatchlistItemUseCase: DeleteWatchlistItemUseCase,
    private val getWatchListQuotazioniUseCase: GetWatchListQuotazioniUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getDatiTitoloConMercatoUseCase: GetDatiTitoloConMercatoUseCase,
    private val getParametersFinanceSearch: GetParametersFinanceSearch,
    private val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {
    /**
     * Starts as an empty list, so an observer gets a non-null value before the first load ends.
     */
    val watchlists = MutableLiveData<List<CDSWatchlist>>(listOf())

    /**
     * Has no initial value, so observers get nothing until loadList or deleteItem posts.
     */
    val quotes = MutableLiveData<WatchlistQuotes>()

    var selectedItemId: Long = -1

    var isEnabledEclass5 by ObservableProperty(true)

    val watchlistEventTrigger = SingleLiveEvent<Unit>()

    /**
     * The same object as the trigger, typed as read-only LiveData. events below exposes it once
     * more.
     */
    val watchlistEvent: LiveData<Unit> = watchlistEventTrigger

    fun loadWatchlists() = viewModelScope.launch {
        try {
            showLoading(uiLoadingHandler)
            // orEmpty turns a null result into an empty list, so a null from the use case shows
            // zero watchlists.
            val apiWatchlists = getWatchListUseCase.execute().orEmpty()

            val cdsWatchlists = AppUiHelpers.toCDSWatchlists(apiWatchlists)

            // postValue can be called from any thread. If several posts come before the main
            // thread dispatches, only the last one is delivered.
            watchlists.postValue(cdsWatchlists)
        } catch (e: Exception) {
            // If this fails, watchlists keeps its previous value.
            handleException(e)
        } finally {
            // Runs after both success and failure, so the loading indicator never stays on.
            hideLoading(uiLoadingHandler)
        }
    }

    /** The watchlist shown is gone (the detail goes back to the watchlists). */
    val events: LiveData<Unit> = watchlistEvent

    /** The quotations of the securities that the watchlist [codice] follows. */
    fun loadList(codice: String) = run { quotes.postValue(getWatchListQuotazioniUseCase.execute(codice)) }

    /** Renames the watchlist, then lists the watchlists again. */
    fun updateWatchlist(watchlist: CDSWatchlist) = run {
        // Only codice, nome and tipo are sent.
        putWatchlistUseCase.execute(CDWatchlist(watchlist.codice, watchlist.nome, watchlist.tipo))
        // If the put throws, this re-read is skipped and run handles the error.
        watchlists.postValue(AppUiHelpers.toCDSWatchlists(getWatchListUseCase.execute()))
    }

    /** Deletes the watchlist [codice]: the ones left. */
    fun deleteWatchlist(codice: String) = run { watchlists.postValue(AppUiHelpers.toCDSWatchlists(deleteWatchListUseCase.execute(codice))) }

    /** Removes the security [item] from the watchlist [codice]: its quotations without it. */
    fun deleteItem(codice: String, item: WatchlistDetailItem) = run {
        // The security is identified by its code and market within watchlist codice.
        quotes.postValue(deleteWatchlistItemUseCase.execute(codice, item.code, item.market))
    }

    /**
     * Synchronous, and not wrapped in run.
     */
    fun getColor(@ColorRes colorRes: Int): Int = resourceProvider.getColor(colorRes)

    /**
     * As a member, this shadows the standard library run, so the `= run { }` calls above resolve
     * here. The block is suspend, so use cases can suspend inside it, and the launched Job is
     * returned.
     */
    private fun run(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            showLoading(uiLoadingHandler)
            // Any Exception thrown by the block reaches the catch below.
            block()
        } catch (e: Exception) {
            handleException(e)
        } finally {
            hideLoading(uiLoadingHandler)
        }
    }
}
