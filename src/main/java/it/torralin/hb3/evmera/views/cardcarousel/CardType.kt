package it.torralin.hb3.evmera.views.cardcarousel

/**
 * Codes run 1 to 13 in order; getValue returns these, not the 0-based ordinal.
 */
enum class CardType(private val value: Int) {
    ACCOUNT(1),
    CARD(2),
    DOSSIER_CARD(3),
    MUTUAL_LOAN_CARD(4),
    FINANCIAL(5),
    TITLES_TYPE(6),
    DEBIT_CARD(7),
    ACCOUNTCARD(8),
    SAVING_ACCOUNT(9),
    CARTA_E_SI_CARD(10),
    DB_CARD_CREDIT(11),
    DB_CARD_DEBIT(12),
    DB_CARD_PREPAID(13);

    fun getValue(): Int {
        return value
    }
}
