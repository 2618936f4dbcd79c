package app.banking.client.ui.screens.contacts.duplicates

import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The merge screen's "Unisci" (ControlloDuplicatiClickListener), run in the view model's scope: the checked contacts merged by the bank. */
class ControlloDuplicatiCoroutine(
    private val viewModel: ControlloContattiDuplicatiViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        viewModel.merge()
        return Unit
    }
}
