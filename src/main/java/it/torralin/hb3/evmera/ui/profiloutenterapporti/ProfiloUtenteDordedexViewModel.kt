package it.torralin.hb3.evmera.ui.profiloutenterapporti

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.OperatingLimits
import app.correspondence.dto.ServiceAccountList
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.rapporti.CardColorsUseCase
import app.domain.usecase.rapporti.LimitiOperativiUseCase
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import app.domain.usecase.rapporti.UpdateRapportoUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.EventLiveData
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.DordedexEventContent
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.RequestDordedexBlock
import it.torralin.hb3.evmera.ui.profiloutenterapporti.list.Servizi
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import android.content.Context
import ca.cards.support.AppUiHelpers
import kotlinx.coroutines.launch

/**
 * Holds the services list and the current selection, shared between the list screen and the
 * screens reached from it.
 */
class ProfiloUtenteDordedexViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val limitiOperativiUseCase: LimitiOperativiUseCase,
    val dordedexProfiloUseCase: RapportiProfiloUseCase,
    val updateRapportoUseCase: UpdateRapportoUseCase,
    val cardColorHandler: CardColorHandler,
    val getColoriCardUseCase: CardColorsUseCase,
    val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {
    val mutableSummary: MutableLiveData<OperatingLimits> = MutableLiveData()
    val summary: LiveData<OperatingLimits> = mutableSummary
    val mutableServizi: MutableLiveData<List<ServiceAccountList>> = MutableLiveData()
    val servizi: LiveData<List<ServiceAccountList>> = mutableServizi
    val mutableRefreshed: MutableLiveData<Unit> = MutableLiveData()
    val refreshed: LiveData<Unit> = mutableRefreshed
    val mutableMessages: EventLiveData<List<String>> = EventLiveData()
    var messages: LiveData<List<String>> = mutableMessages
    val mutableUpdateEvent: EventLiveData<Unit> = EventLiveData()
    var updateEvent: LiveData<Unit> = mutableUpdateEvent
    val mutableLoading: EventLiveData<Boolean> = EventLiveData()
    var loading: LiveData<Boolean> = mutableLoading
    var isTablet: Boolean = false
    /**
     * selectedGroupId, selectedRapportoId and selectedPosition are written together on item click
     * and resolved by findSelectedRapporto.
     */
    var selectedGroupId: Int? = null
    var selectedRapportoId: Long? = null
    var selectedPosition: Int = 0
    var selectedCode: String? = null

    /**
     * Returns null when nothing is loaded, when no service has codiceServizio equal to
     * selectedGroupId, when that service's dordedex is null, or when no id matches. If several
     * entries match, the first one wins.
     */
    fun findSelectedRapporto(): AccountProfile? {
        val id = selectedRapportoId
        val dordedexList = servizi.value
        val selectedServizio =
            dordedexList?.firstOrNull { it.codiceServizio == selectedGroupId }
                ?: return null
        return selectedServizio.dordedex?.firstOrNull { it.id == id }
    }

    /**
     * Maps a service code to a card style. CARTE gives CARD. DOSSIER, ASSICURAZIONI and
     * GPM_DI_TERZI give DOSSIER_CARD. The seven financing kinds give FINANCIAL. All other values,
     * including unknown codes, give ACCOUNT. Checks run in order, so if two Servizi share a value,
     * the first one listed decides.
     */
    fun cardTypeFor(i: Int): CardType {
        return if (i != Servizi.CONTI_E_CARTE_CONTO.value) {
            if (i != Servizi.LIBRETTI_DI_RISPARMIO.value) {
                if (i == Servizi.CARTE.value) {
                    CardType.CARD
                } else if (i == Servizi.DOSSIER.value) {
                    CardType.DOSSIER_CARD
                } else if (i == Servizi.ASSICURAZIONI.value) {
                    CardType.DOSSIER_CARD
                } else if (i == Servizi.GPM_DI_TERZI.value) {
                    CardType.DOSSIER_CARD
                } else if (i == Servizi.MUTUI.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.FINANZIAMENTI.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.CREDITI_FONDIARI.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.OPERE_PUBBLICHE.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.FONDI_DI_TERZI.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.MUTUI_PASSIVI.value) {
                    CardType.FINANCIAL
                } else if (i == Servizi.CONTRATTO_DI_LEASING.value) {
                    CardType.FINANCIAL
                } else {
                    CardType.ACCOUNT
                }
            } else {
                CardType.ACCOUNT
            }
        } else {
            CardType.ACCOUNT
        }
    }

    /** The alias and the colour an action on the account screen saves with it. */
    var selectedAlias: String? = null
    var selectedColor: String? = null

    val mutableEvent: EventLiveData<DordedexEventContent> = EventLiveData()
    /** ACCOUNT_UPDATED once the account is the default of its service. */
    val event: LiveData<DordedexEventContent> = mutableEvent

    /** Loading and error state, as the account screen observes it. */
    val uiStateLiveData: LiveData<app.ui.fragment.util.UiState> get() = uiState

    /** Makes [rapporto] (the selected account) the default of its service, with the alias and colour chosen. */
    fun requestPreferito(rapporto: AccountProfile) {
        selectedRapportoId = rapporto.id
        viewModelScope.launch(block = RequestDordedexBlock(this, selectedColor, true, selectedAlias, null))
    }

    /** The dictionary's text for [key] (the operating limits screen's name for translate). */
    fun T(key: String): CharSequence = translate(key)

    /** Loading and error state, for the screen's error observer. */
    fun Q(): LiveData<app.ui.fragment.util.UiState> = uiState

    /** isTablet, as the other screens of the graph set it, tells the dark theme's card colours from the light ones. */
    fun setTabletMode(context: Context) {
        isTablet = AppUiHelpers.isDarkThemeOn(context)
    }

    /** Loads the operating limits into [summary]. */
    fun loadRapportoSummary() {
        viewModelScope.launch {
            try {
                mutableSummary.value = limitiOperativiUseCase()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun requestDordedex(
        profileId: String? = null,
        rapportoId: String? = null,
        loadToolbar: Boolean? = null
    ) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // RequestDordedexBlock takes loadToolbar before rapportoId, which is not the order of this
        // signature.
        viewModelScope.launch(block = RequestDordedexBlock(this, profileId, loadToolbar, rapportoId, null))
    }
}
