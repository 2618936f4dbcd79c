package it.torralin.hb3.domain.models.dordedex

/**
 * The kind of an account, by the screen that shows its movements (the order matters: the account
 * list navigates by ordinal to saldo e movimenti, libretti di risparmio, carta conto).
 */
enum class CDTipologiaRapporto {
    CONTO_CORRENTE,
    LIBRETTO_RISPARMIO,
    CARTA_CONTO,
    ALTRO,
}
