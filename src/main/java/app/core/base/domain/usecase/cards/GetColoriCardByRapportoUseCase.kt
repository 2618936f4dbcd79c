package app.core.base.domain.usecase.cards

import app.ui.CardColorHandler
import it.torralin.hb3.evmera.views.cardcarousel.CardType

/** The colour of a deal's card (a dossier's, an account's) in the light or the dark theme. */
class GetColoriCardByRapportoUseCase(private val cardColorHandler: CardColorHandler) {
    fun execute(codiceRapporto: Long?, cardType: CardType, isDarkMode: Boolean): String =
        cardColorHandler.getCardColor(isDarkMode, cardType, codiceRapporto)
}
