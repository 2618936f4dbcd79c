package app.mobile.banking.client.ui.selsaza.details

import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Run on the screen's filter flag: whether the movements' filter is the default one again. */
class SelsazaCardsViewModelAction(
    private val viewModel: SelsazaCardsViewModel,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.defaultFilterState.update(viewModel.transactionsFilter == viewModel.buildTransactionsFilter())
        return Unit
    }
}
