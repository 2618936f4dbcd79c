/*
 * Turns the view model's riba detail into account cards and emits them as one list into the flow,
 * after first setting the view model's message from that detail.
 */
package app.riba.coroutine

import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the additional VAT number of the riba detail, then builds the
 * account cards from its accounts and emits them.
 */
suspend fun FlowCollector<List<Any?>>.collectAccountRiba(
    isHidden: Boolean,
    viewModel: RibaViewModel
) {
    // If ribaDetail or its partitaIvaAggiuntiva is null, the message falls back to an empty string
    // instead of keeping its old value.
    viewModel.mutableMessage.setValue(viewModel.ribaDetail?.partitaIvaAggiuntiva ?: "")
    // The accounts passed here are null when ribaDetail is null.
    val accountCards = toAccountCards(
        accounts = viewModel.ribaDetail?.dordedex,
        selectedAccountId = viewModel.selectedAccountId(),
        hideAccounts = isHidden,
        showScreenMessage = viewModel.hasPendingChanges,
        cardColorHandler = viewModel.cardColorHandler,
        disponibileTitle = viewModel.translate("card_conto.title.disponibilita"),
        amountPlaceholder = viewModel.translate("card_conto.placeholder.amount"),
        labelContabile = viewModel.translate("card_conto.saldo_contabile.label"),
        labelTimeDeposit = viewModel.translate("movimenti.lbl.saldoTimeDeposit")
    )
    // Each call emits exactly one list.
    emit(accountCards)
}
