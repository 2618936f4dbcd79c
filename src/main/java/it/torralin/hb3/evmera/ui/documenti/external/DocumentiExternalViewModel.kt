/*
 * Fetches the URL that the documents screen should open, using one use case for each kind of
 * request, and exposes it through two observable properties. Each public method launches a
 * coroutine in viewModelScope and stores the use case result. The fragment observes both
 * properties and opens any non-empty value. digitaleUrl writes externalUrlToken, while firma and
 * rinnovo write externalUrl.
 */
package it.torralin.hb3.evmera.ui.documenti.external

import androidx.lifecycle.viewModelScope
import app.bank.core.domain.usecase.firma.FirmaDocumentiUseCase
import app.domain.usecase.language.TranslateUseCase
import app.client.core.domain.usecase.cflow.GetCFlowUrlUseCase
import app.bank.core.domain.usecase.vendita.VenditaProdottiUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import kotlinx.coroutines.launch

class DocumentiExternalViewModel(
    private val getFirmaDocumentiUseCase: FirmaDocumentiUseCase,
    private val getVenditaProdottiUseCase: VenditaProdottiUseCase,
    private val getCFlowUrlUseCase: GetCFlowUrlUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler,
) {
    fun firma() {
        viewModelScope.launch {
            externalUrl = getFirmaDocumentiUseCase()
        }
    }

    fun rinnovo() {
        viewModelScope.launch {
            externalUrl = getVenditaProdottiUseCase()
        }
    }

    fun digitaleUrl(url: String) {
        viewModelScope.launch {
            externalUrlToken = getCFlowUrlUseCase(url)
        }
    }

    /**
     * Private setters mean only the request methods above can publish values to observers.
     */
    var externalUrlToken by ObservableProperty<String?>()
        private set

    var externalUrl by ObservableProperty<String?>()
        private set
}
