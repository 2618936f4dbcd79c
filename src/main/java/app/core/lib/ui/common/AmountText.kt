package app.core.lib.ui.common

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * [amount] in the format of [language] with 2 to [maxDecimalDigits] decimals and at most
 * [maxIntegerDigits] integer digits, followed by the symbol of [currency] when one is given.
 */
fun formatAmountText(
    amount: Double,
    maxIntegerDigits: Int,
    maxDecimalDigits: Int,
    language: String,
    currency: String?
): CharSequence {
    val locale = Locale.forLanguageTag(language).takeIf { it.language.isNotEmpty() } ?: Locale.ITALY
    val format = NumberFormat.getNumberInstance(locale).apply {
        maximumIntegerDigits = maxIntegerDigits
        minimumFractionDigits = minOf(2, maxDecimalDigits)
        maximumFractionDigits = maxDecimalDigits
    }
    val symbol = currency?.takeIf { it.isNotBlank() }?.let {
        runCatching { Currency.getInstance(it).getSymbol(locale) }.getOrDefault(it)
    }
    return if (symbol == null) format.format(amount) else "${format.format(amount)} $symbol"
}
