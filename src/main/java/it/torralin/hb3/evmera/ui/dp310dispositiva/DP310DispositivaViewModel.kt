/*
 * Holds the state of a screen built on BaseViewModel, which receives the translate, loading and
 * error handlers, while the four code-application and authorize/revoke use cases stay public
 * properties. Each piece of observable state is a pair: a public mutable store and a read-only
 * LiveData view of the same object. The message and loading pairs use MutableLiveData, the event
 * and dialog pairs use SingleLiveEvent.
 */
package it.torralin.hb3.evmera.ui.dp310dispositiva

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shared.core.domain.usecase.codiceapplicativo.GetAndClearCodiceApplicativoLabelUseCase
import app.shared.core.domain.usecase.codiceapplicativo.GetAndClearCodiceApplicativoUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.shared.core.domain.usecase.dispositive.DispositivaRevocaUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.shared.core.ui.feature.dialogs.DialogModel
import it.torralin.hb3.evmera.ui.auth.AuthMode

class DP310DispositivaViewModel(
    val codiceApplicativoUseCase: GetAndClearCodiceApplicativoUseCase,
    val codiceApplicativoLabelUseCase: GetAndClearCodiceApplicativoLabelUseCase,
    val dispositivaAutorizzaUseCase: DispositivaAutorizzaUseCase,
    val dispositivaRevocaUseCase: DispositivaRevocaUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    /**
     * Both names point at one instance, so a value set through the store is what observers of
     * message see; the store is public, so writers outside the class can post too.
     */
    val messageStore = MutableLiveData<String>()
    val message: LiveData<String> = messageStore

    val eventStore = SingleLiveEvent<String>()
    val event: LiveData<String> = eventStore

    val loadingStore = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingStore

    val dialogStore = SingleLiveEvent<DialogModel>()
    val dialog: LiveData<DialogModel> = dialogStore

    /**
     * Stays null until something assigns it.
     */
    var codiceApplicativo: String? = null

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mode: AuthMode
}
