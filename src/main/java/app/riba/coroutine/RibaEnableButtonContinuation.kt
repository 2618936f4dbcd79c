/*
 * Emits into the given collector whether the view model reports any selected avvisi, once per
 * call.
 */
package app.riba.coroutine

import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import kotlinx.coroutines.flow.FlowCollector

class RibaEnableButtonContinuation(
    private val source: RibaViewModel
) {
    suspend fun run(collector: FlowCollector<Boolean>) {
        collector.emit(source.hasSelectedAvvisi())
    }
}
