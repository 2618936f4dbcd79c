/*
 * Fetches parametri, maps their accountStatements to account cards using the view model's selected
 * account, visibility, editing state, card colours and translated texts, then publishes both.
 */
package app.cytenix

import common.cards.support.toAccountCards
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel

class ParametriCoroutine(private val viewModel: CytenixViewModel) {
    suspend fun run() {
        try {
            val conto = viewModel.parametriUseCase.repository.getParametri(null)
            val cards = conto.accountStatements.toAccountCards(
                selectedAccountCode = viewModel.selectedAccountCode(),
                amountsVisible = viewModel.visibilityEvent.value ?: false,
                editing = viewModel.isEditing,
                cardColorHandler = viewModel.cardColorHandler,
                titleText = viewModel.translate("card_conto.title.disponibilita"),
                amountPlaceholder = viewModel.translate("card_conto.placeholder.amount")
            )
            // the amount is read here but not used any further
            conto.importoInfo?.amount?.toDouble()
            // Set only after mapping succeeds; an exception leaves the earlier data and cards
            // unchanged.
            viewModel.cytenixDetailData.value = conto
            viewModel.accountsEvent.value = cards
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
