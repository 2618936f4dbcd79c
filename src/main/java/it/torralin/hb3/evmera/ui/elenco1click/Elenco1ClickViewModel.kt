/*
 * Loads the One-Click list, keeps a private copy in elenco and publishes it through elencoData.
 * Renames and deletes call their use cases, patch that copy and republish it, then report the
 * outcome as a Pair of success flag and item on confirm or selection. Every operation runs in
 * viewModelScope and pairs showLoading with hideLoading in a finally block. A successful
 * getElenco1Click should come first: before it, elenco is empty, so a rename or delete publishes
 * an empty list.
 */
package it.torralin.hb3.evmera.ui.elenco1click

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import kotlinx.coroutines.launch
import app.ui.BaseViewModel
import app.banking.core.ui.actions.ContextActionProvider
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.ui.fragment.util.UiState
import app.domain.resources.ResourceProvider
import app.base.core.domain.usecase.azionirapide.DeleteOneClickAzioniRapideUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.base.core.domain.usecase.oneclick.GetListaOneClickUseCase
import app.base.core.domain.usecase.oneclick.ModificaAliasOneClickUseCase

class Elenco1ClickViewModel(
    val listaOneClickUseCase: GetListaOneClickUseCase,
    val modificaAliasOneClickUseCase: ModificaAliasOneClickUseCase,
    val deleteOneClickAzioniRapideUseCase: DeleteOneClickAzioniRapideUseCase,
    val contextActionProvider: ContextActionProvider,
    val resourceProvider: ResourceProvider,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {

    private val _elencoLiveData = MutableLiveData<List<AzioneRapidaItem>>()
    /**
     * Delegating to the property reference exposes the mutable holder under a read-only LiveData
     * type.
     */
    val elencoData: LiveData<List<AzioneRapidaItem>> by this::_elencoLiveData

    fun getElenco1Click() {
        viewModelScope.launch {
            try {
                showLoading()
                // run receives the returned list as this, so the same list is stored for later
                // patching and shown. A failure goes to handleException and leaves both unchanged.
                listaOneClickUseCase()
                    .run {
                        elenco = this
                        _elencoLiveData.value = this
                    }
            } catch (exception: Exception) {
                handleException(exception)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Starts empty and changes only after a successful load, rename or delete.
     */
    private var elenco: List<AzioneRapidaItem> = emptyList()

    val uiStateLiveData: LiveData<UiState> get() = uiState

    fun getString(key: String): CharSequence = translate(key)

    /** The search the list is filtered by (an alias or an amount), kept while the graph lives. */
    private var currentFilter: String? = null

    fun getCurrentFilter(): String? = currentFilter

    fun setCurrentFilter(filter: String?) {
        currentFilter = filter
    }

    /** Renames [item] to [alias]; [confirm] tells whether the bank took it. */
    fun modificaAlias(item: AzioneRapidaItem, alias: String) {
        viewModelScope.launch {
            try {
                showLoading()
                val renamed = modificaAliasOneClickUseCase(item, alias)
                // The identity check replaces only the exact instance held in elenco. An equal but
                // distinct object passed as item leaves the list as it was, although confirm still
                // reports success.
                elenco = elenco.map { if (it === item) renamed else it }
                _elencoLiveData.value = elenco
                mutableConfirm.value = true to renamed
            } catch (exception: Exception) {
                // Failures go to confirm with the original item, not to handleException, so
                // uiState is not touched.
                mutableConfirm.value = false to item
            } finally {
                hideLoading()
            }
        }
    }

    /** Deletes [item]; [selection] tells whether the bank deleted it. */
    fun deleteOneClick(item: AzioneRapidaItem) {
        viewModelScope.launch {
            try {
                showLoading()
                // A null id throws before the use case runs, and the catch below turns it into a
                // false selection event.
                deleteOneClickAzioniRapideUseCase(item.data.id ?: throw IllegalArgumentException("One-Click without id"))
                // List minus removes only the first element equal to item, compared with equals
                // rather than identity.
                elenco = elenco - item
                _elencoLiveData.value = elenco
                mutableSelection.value = true to item
            } catch (exception: Exception) {
                mutableSelection.value = false to item
            } finally {
                hideLoading()
            }
        }
    }

    private val mutableSelection = SingleLiveEvent<Pair<Boolean, AzioneRapidaItem>>()
    val selection: LiveData<Pair<Boolean, AzioneRapidaItem>> by this::mutableSelection

    private val mutableConfirm = SingleLiveEvent<Pair<Boolean, AzioneRapidaItem>>()
    val confirm: LiveData<Pair<Boolean, AzioneRapidaItem>> by this::mutableConfirm

    /**
     * Matches an amount against search text by substring or numeric value. For example, with
     * importo 12.5 the search "12,5" matches on the ',' to '.' step, and "12.50" matches only in
     * the numeric comparison.
     */
    fun matchesImporto(importo: Double?, searchedImporto: String): Boolean {
        if (importo == null) return false

        // This is a substring test on Double.toString, so "2" also matches 12.5.
        if (importo.toString().contains(searchedImporto)) return true

        if (importo.toString().contains(searchedImporto.replace('.', ',')))
            return true

        if (importo.toString().contains(searchedImporto.replace(',', '.')))
            return true

        try {
            // Numeric equality catches forms the substring tests miss, such as trailing zeros.
            if (importo == searchedImporto.replace(',', '.').toDouble())
                return true
        } catch (e: Exception) {
            // the searched text is not a number
        }

        return false
    }

}
