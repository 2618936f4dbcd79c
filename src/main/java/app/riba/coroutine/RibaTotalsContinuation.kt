/*
 * Emits a pair for the selected avvisi: their count as text, and their summed importo formatted
 * with the view model's formatter and currency code.
 */
package app.riba.coroutine

import app.ui.fragment.util.AmountFormatter
import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import kotlinx.coroutines.flow.FlowCollector

class RibaTotalsContinuation(
    private val source: RibaViewModel
) {
    suspend fun run(collector: FlowCollector<Pair<String, CharSequence>>) {
        val selected = source.state.selectedAvvisi
        val countText = selected?.size.toString()
        // A null importo counts as zero and a null selection gives 0.0. For importo values 10.5,
        // null and 4.5 the sum is 15.0.
        val amount = source.state.selectedAvvisi?.sumOf { it.importo ?: 0.0 } ?: 0.0
        val amountText = AmountFormatter.format(
            value = amount,
            intSize = 16,
            decimalSize = 10,
            language = source.formatter(),
            currency = source.currencyCode
        )
        collector.emit(countText to amountText)
    }
}
