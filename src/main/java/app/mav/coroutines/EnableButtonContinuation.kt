/*
 * Emits one Boolean saying whether the MAV form can go on: a valid numeric numeroBollettino, a
 * positive importo and a set dataPrenotazione. For example, importo 0 emits false.
 */
package app.mav.coroutines

import it.torralin.hb3.evmera.ui.mav.FormMavViewModel
import kotlinx.coroutines.flow.FlowCollector

class EnableButtonContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        with(viewModel) {
            collector.emit(
                value =
                    isValidNumericCode(uiMav.numeroBollettino) &&
                        uiMav.importo > 0 &&
                        uiMav.uiPaymentData?.dataPrenotazione != null,
            )
        }
    }
}
