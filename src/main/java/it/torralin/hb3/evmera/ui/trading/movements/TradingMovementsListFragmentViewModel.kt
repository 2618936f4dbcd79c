/*
 * Holds the data behind the movements list and detail screens. loadData calls the movements
 * service inside viewModelScope and stores the result in operations. loadDetail turns one item
 * into detail actions, passing the translation functions as references. setOperations converts an
 * already-fetched response synchronously. Both observable properties can only be assigned inside
 * this class.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import androidx.lifecycle.viewModelScope
import app.data.repositories.getStringResource
import app.domain.resources.ResourceProvider
import app.domain.usecase.finance.MovementsService
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.trading.order.MovementsData
import app.trading.order.toMovementsData
import it.torralin.hb3.achilleapi.models.ElencoOperazioni
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import kotlinx.coroutines.launch

class TradingMovementsListFragmentViewModel(
        val getElencoOperazioniUseCase: MovementsService,
        private val resourceProvider: ResourceProvider,
        getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
        uiLoadingHandler: UiLoadingHandler,
        translateUseCase: TranslateUseCase,
        uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var detailActions: ArrayList<CDSMultipleDetailActions.DetailAction> by ObservableProperty()
        private set
    var operations: MovementsData by ObservableProperty()
        private set

    /**
     * The conversion runs in a coroutine tied to the view model, so it is cancelled when the view
     * model is cleared.
     */
    fun loadDetail(item: CDSOperazioni) {
        viewModelScope.launch {
            detailActions = item.toDetailActions(::getTranslatedString, ::translate)
        }
    }

    /**
     * The service is invoked directly with the parameters, and its result replaces any earlier
     * operations.
     */
    fun loadData(args: MovementListParameters) {
        viewModelScope.launch {
            operations = getElencoOperazioniUseCase(args)
        }
    }

    /**
     * The resource id is resolved to its string first, and that string is then passed to
     * translate.
     */
    fun getTranslatedString(stringResId: Int): CharSequence {
        return translate(resourceProvider.getStringResource(stringResId))
    }

    /** The operations the list starts with, before they are loaded. */
    val items: List<CDSOperazioni> = emptyList()

    /** The bank's operations of the holding into [operations]. */
    fun setOperations(data: ElencoOperazioni) {
        // Unlike loadData, this assigns on the caller's thread without launching a coroutine.
        operations = data.toMovementsData()
    }
}
