package app.ui

import it.torralin.hb3.evmera.views.cardcarousel.CardType

/**
 * The default colour of a card in the carousels, for a deal that has none of its own (AccountProfile's
 * coloreCardLight/coloreCardDark): one palette per card type and theme, the deal's id picking the entry
 * so that the cards of one type stay told apart and keep their colour between screens.
 */
class CardColorHandler {

    fun getCardColor(darkModeOn: Boolean, cardType: CardType, cardId: String?): String {
        val palette = (if (darkModeOn) DARK else LIGHT)[cardType] ?: if (darkModeOn) DARK_DEFAULT else LIGHT_DEFAULT
        val index = cardId?.let { Math.floorMod(it.hashCode(), palette.size) } ?: 0
        return palette[index]
    }

    fun getCardColor(darkModeOn: Boolean, cardType: CardType, cardId: Long?): String =
        getCardColor(darkModeOn, cardType, cardId?.toString())

    private companion object {
        val LIGHT_DEFAULT = listOf("#1F5FA8", "#2E7D6B", "#6A4C93", "#B5533C")
        val DARK_DEFAULT = listOf("#3D7CC9", "#4FA38F", "#8C6BB8", "#D0735B")
        val LIGHT = mapOf(
            CardType.CARD to listOf("#C9A227", "#8E8E93"),
            CardType.CARTA_E_SI_CARD to listOf("#C9A227", "#8E8E93"),
            CardType.DEBIT_CARD to listOf("#37474F", "#5D4037"),
            CardType.DOSSIER_CARD to listOf("#00695C", "#283593"),
            CardType.MUTUAL_LOAN_CARD to listOf("#7B1FA2"),
            CardType.SAVING_ACCOUNT to listOf("#2E7D32"),
        )
        val DARK = mapOf(
            CardType.CARD to listOf("#E0BE4A", "#AEAEB2"),
            CardType.CARTA_E_SI_CARD to listOf("#E0BE4A", "#AEAEB2"),
            CardType.DEBIT_CARD to listOf("#607D8B", "#8D6E63"),
            CardType.DOSSIER_CARD to listOf("#26A69A", "#5C6BC0"),
            CardType.MUTUAL_LOAN_CARD to listOf("#AB47BC"),
            CardType.SAVING_ACCOUNT to listOf("#66BB6A"),
        )
    }
}
