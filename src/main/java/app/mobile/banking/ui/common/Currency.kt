package app.mobile.banking.ui.common

import app.ui.fragment.util.AmountFormatter

/** The amount in [currency], as the screens show it. */
fun Double.asCurrency(currency: String): CharSequence = AmountFormatter.format(this, currency)
