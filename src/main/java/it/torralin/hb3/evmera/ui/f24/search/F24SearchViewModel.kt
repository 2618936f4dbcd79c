/*
 * Holds the single list of strings that the search screen displays and filters. Each loader
 * launches a coroutine in viewModelScope, calls one use case and assigns its result to
 * mutableSearchItems, replacing whatever list was there. Loaders do not cancel one another, so if
 * two run, whichever finishes last sets the list. When the view model is cleared, viewModelScope
 * is cancelled, and a pending load then never writes.
 */
package it.torralin.hb3.evmera.ui.f24.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.BaseAmountsViewModel
import app.mobile.banking.domain.usecases.f24.IdentifierCodesUseCase
import app.mobile.banking.domain.usecases.f24.LocalTributeEntitiesUseCase
import app.mobile.banking.domain.usecases.f24.MunicipalityCodesUseCase
import app.mobile.banking.domain.usecases.f24.ProvinceUseCase
import app.mobile.banking.domain.usecases.f24.TaxCodesUseCase
import app.mobile.banking.domain.usecases.f24.TerritorialEntitiesUseCase
import app.mobile.banking.domain.usecases.f24.TributeRegionsUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase

class F24SearchViewModel(
    private val listaProvinceUseCase: ProvinceUseCase,
    private val getCodConcComuniUseCase: MunicipalityCodesUseCase,
    private val getTributiErarioUseCase: TaxCodesUseCase,
    private val getCodiciTributiRegioniUseCase: TributeRegionsUseCase,
    private val getTributiEntiLocaliUseCase: LocalTributeEntitiesUseCase,
    getEntiTerritorialiUseCase: TerritorialEntitiesUseCase,
    private val getCodiciIdentificativiCoobbligatoUseCase: IdentifierCodesUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseAmountsViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    /**
     * Holds no value until the first load finishes. The fragment's text filter treats that state
     * as an empty list.
     */
    private val mutableSearchItems: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Exposed read-only, so only the loaders below can change what the screen shows.
     */
    val searchItems: LiveData<List<String>> = mutableSearchItems

    fun loadProvinces() {
        // viewModelScope runs on the main dispatcher, so assigning value directly, rather than
        // calling postValue, is allowed here.
        viewModelScope.launch {
            mutableSearchItems.value = listaProvinceUseCase()
        }
    }

    fun loadTributeRegions() {
        viewModelScope.launch {
            mutableSearchItems.value = getCodiciTributiRegioniUseCase()
        }
    }

    fun loadTributeTreasuries() {
        viewModelScope.launch {
            mutableSearchItems.value = getTributiErarioUseCase()
        }
    }

    fun loadLocalTributeEntities() {
        viewModelScope.launch {
            mutableSearchItems.value = getTributiEntiLocaliUseCase()
        }
    }

    fun loadAgencies(provincia: String) {
        viewModelScope.launch {
            // The province string from the nav argument is passed to the MunicipalityCodesUseCase
            // unchanged. The fragment calls this only when that string is neither null nor empty.
            mutableSearchItems.value = getCodConcComuniUseCase(provincia)
        }
    }

    fun loadIdentifierCodes() {
        viewModelScope.launch {
            mutableSearchItems.value = getCodiciIdentificativiCoobbligatoUseCase()
        }
    }
}
