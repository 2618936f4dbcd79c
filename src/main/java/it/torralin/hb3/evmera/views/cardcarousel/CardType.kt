/*
 * Maps each card or account kind to a fixed integer code, one per constant from 1 to 22, read back
 * through getValue.
 */
package it.torralin.hb3.evmera.views.cardcarousel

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
    DB_CARD_PREPAID(13),
    // The kinds the account detail names its labels by
    T_CONTO(14),
    T_LIBRETTO(15),
    T_CARTAESI(16),
    T_CARTA_CONTO(17),
    T_CARTA_DEBITO(18),
    T_CONTO_DOSSIER(19),
    T_CARTA_ECOMMERCE(20),
    DOSSIER(21),
    SAVING_BOOK(22);

    /**
     * Returns the code given in the constant's declaration, for example 14 for T_CONTO.
     */
    fun getValue(): Int {
        return value
    }
}
