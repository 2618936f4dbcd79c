package app.common

import app.ui.fragment.util.AmountFormatter

/**
 * The amount as a movement's detail shows it: "+1.234,56 €" / "-12,00 €" with [showSign], in the
 * currency [currencyCode] (its [currencySymbol] when given).
 */
fun Double.formatAmount(currencyCode: String? = "EUR", currencySymbol: String? = null, showSign: Boolean = false): String {
    val text = if (currencySymbol != null) {
        AmountFormatter.format(kotlin.math.abs(this), withCurrencySymbol = false) + " " + currencySymbol
    } else {
        AmountFormatter.format(kotlin.math.abs(this), currency = currencyCode)
    }
    return when {
        this < 0 -> "-$text"
        showSign && this > 0 -> "+$text"
        else -> text
    }
}
