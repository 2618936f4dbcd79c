/*
 * Loads card colors and publishes them as mutual-loan card items on the view model, flagging the
 * one equal to selectedCardId; failures go to onError.
 */
package app.mortgage.details.loaders

import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType

class ColorCardsJob(
    private val viewModel: MortgageDetailsViewModel,
    private val selectedCardId: String?
) {
    suspend fun run() {
        try {
            val colors = viewModel.cardColorsUseCase.getCardColors(viewModel.isSelected)
            // A null list is passed on as null, and a null selectedCardId flags no item.
            val items = colors?.map {
                AccountCardColor(it, CardType.MUTUAL_LOAN_CARD, it == selectedCardId)
            }
            viewModel.setCardColors(items)
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }
}
