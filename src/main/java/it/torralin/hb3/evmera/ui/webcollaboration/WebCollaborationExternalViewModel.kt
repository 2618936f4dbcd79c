/*
 * Requests an SSO token for the external web collaboration screen and stores it in an observable
 * property. It also exposes the base view model's UI state as LiveData.
 */
package it.torralin.hb3.evmera.ui.webcollaboration

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.client.core.domain.usecase.cflow.GetCFlowUrlUseCase
import app.client.core.domain.usecase.sso.GenerateSsoTokenUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import kotlinx.coroutines.launch

class WebCollaborationExternalViewModel(
        val generaTokenSSOWebCollaborationUseCase: GenerateSsoTokenUseCase,
        val getCFlowUrlUseCase: GetCFlowUrlUseCase,
        translateUseCase: TranslateUseCase,
        uiLoadingHandler: UiLoadingHandler,
        uiErrorHandler: UiErrorHandler,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    /**
     * Only this class can assign the token. Code outside reads it through ObservableProperty.
     */
    var externalUrlToken by ObservableProperty<String?>()
        private set

    fun loadExternalUrlToken() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        // Repeated calls start separate requests, and whichever finishes last sets the token.
        viewModelScope.launch {
            externalUrlToken = generaTokenSSOWebCollaborationUseCase()
        }
    }

    /** The outcome of the token's request (its error), as the screen observes it. */
    fun externalUrlLiveData(): LiveData<UiState> = uiState
}
