package app.ui.carousel2

import it.torralin.hb3.evmera.ui.trading.movements.MovementListParameters

/**
 * A holding of a dossier as the trading last-movement row (app/trading/movements/widgets/LastMovementView) shows it:
 * its name, the quantity held, and the movements it opens ([parameters]: the dossier and the security).
 */
data class MovementItem(val title: CharSequence?, val quantity: CharSequence, val parameters: MovementListParameters)
