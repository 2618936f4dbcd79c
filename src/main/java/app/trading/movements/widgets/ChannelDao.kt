package app.trading.movements.widgets

/** The translated labels of the last-movement row's buttons ([LastMovementView.translations]). */
data class ChannelDao(val buy: CharSequence, val sell: CharSequence, val detail: CharSequence)
