package banking.app.core.ui.screens.recharge

import androidx.lifecycle.LiveDataScope
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/**
 * The top-up's debit accounts as carousel cards, amounts shown when [amountVisible]; [darkTheme] null
 * takes the screen's own flag. A failed load is reported and emits nothing.
 */
@Suppress("FunctionName")
fun LoadOperatorsBlock(
    amountVisible: Boolean,
    darkTheme: Boolean?,
    viewModel: RicaricaCellulareViewModel,
): suspend LiveDataScope<List<Account>>.() -> Unit = {
    try {
        val accounts = viewModel.getParametersUseCase.execute()?.accounts
        emit(accounts.toAccountCards(
            !amountVisible, darkTheme ?: viewModel.isProcessing, viewModel.cardColorHandler,
            viewModel.translate("card_conto.title.disponibilita"), viewModel.translate("card_conto.placeholder.amount"),
            viewModel.translate("card_conto.saldo_contabile.label"), null
        ))
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
