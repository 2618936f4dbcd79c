/*
 * Has the shape of a suspend lambda's body: invoke starts loadDocDaFirmare and returns Unit at
 * once, so the caller never suspends. The completion argument is not stored.
 */
package app.main.ui.notifications

import androidx.lifecycle.viewModelScope
import it.torralin.hb3.evmera.ui.listanotifiche.ListaNotificheViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The documents-to-sign row is shown: its service is opened for the user (ListaNotificheViewModel.loadDocDaFirmare). */
class DocDaFirmareJob(private val viewModel: ListaNotificheViewModel, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The load runs in the view model's scope, so it is cancelled together with that scope.
        viewModel.viewModelScope.launch { viewModel.loadDocDaFirmare() }
        return Unit
    }
}
