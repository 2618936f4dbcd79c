package it.torralin.hb3.evmera.ui.controlloadeguataverifica

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.fragment.util.UiState
import app.profilo.model.ServiceAccountList
import app.domain.usecase.profile.ProfileUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.lib.core.domain.usecase.vendita.GetCFlowUrlUseCase
import app.lib.core.domain.usecase.vendita.GetVenditaProdottiUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * The language, translation, loading and error handlers go straight to BaseViewModel and are not
 * kept here. filterAccounts keeps every service, even one whose dordedex all drop out, so its
 * result has the same size and order as its input.
 */
class ControlloAdeguataVerificaViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val profiliUseCase: ProfileUseCase,
    private val dordedexPerServizioUseCase: RapportiProfiloUseCase,
    private val getCFlowUrlUseCase: GetCFlowUrlUseCase,
    val cardColorHandler: CardColorHandler,
    private val getVenditaProdottiUseCase: GetVenditaProdottiUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiErrorHandler = uiErrorHandler,
    uiLoadingHandler = uiLoadingHandler,
    getCurrentLanguageUseCase = getCurrentLanguageUseCase
) {

    /**
     * Only the read-only LiveData views below are public, so only this class can post accounts,
     * loading or error values.
     */
    private val mutableAccounts = MutableLiveData<List<ServiceAccountList>>()
    val accountsLiveData: LiveData<List<ServiceAccountList>> = mutableAccounts

    private val mutableLoading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData<UiState>()
    val errorLiveData: LiveData<UiState> = mutableError

    /**
     * This is a plain flag with no LiveData behind it. Setting it notifies no one, so readers must
     * check it themselves.
     */
    var needsReload = false

    /**
     * The profile's accounts under due diligence (Profilo.adeguataVerificaDordedex), grouped by the services of the
     * user's accounts, as [filterAccounts] keeps them.
     */
    fun loadAccounts() {
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                val adv = profiliUseCase().adeguataVerificaDordedex?.dordedexADV.orEmpty()
                mutableAccounts.value = filterAccounts(dordedexPerServizioUseCase().map { service ->
                    ServiceAccountList(service.codiceServizio, false, adv.filter { account -> service.dordedex.any { it.id == account.codiceRapporto } })
                })
            } catch (e: Exception) {
                mutableError.value = UiState.Error(e)
            }
            mutableLoading.value = false
        }
    }

    // Keeps, for every service, only the dordedex that are not enabled or still have remaining days
    fun filterAccounts(list: List<ServiceAccountList>): List<ServiceAccountList> =
        list.map { serviceAccountList ->
            ServiceAccountList(
                serviceAccountList.codiceServizio,
                serviceAccountList.expanded,
                serviceAccountList.dordedex.filter { it.abilitato == false || it.giorniResidui > 0 }
            )
        }
}
