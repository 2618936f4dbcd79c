package app.ui.fragment.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * The amount as the screens show it ("1.234,56 €"): [currentLanguage] a Locale or a language code,
 * [currency] an ISO code shown as its symbol (none when null or blank), at least two and at most
 * [decimals] decimals; [removeMinus] drops the sign. [maxCurrencyLength] and [maxDigitsAboveZero]
 * are the sizes of the parts where the amount is drawn large; the text form does not use them.
 * [showSign] puts a "+" before a positive amount.
 */
@JvmOverloads
fun Number?.formatAmount(
    maxCurrencyLength: Int = 16,
    maxDigitsAboveZero: Int = 12,
    currentLanguage: Any? = null,
    currency: String? = "EUR",
    decimals: Int = 2,
    removeMinus: Boolean = false,
    showSign: Boolean = false
): String {
    if (this == null) return ""
    val locale = when (currentLanguage) {
        is Locale -> currentLanguage
        is String -> if (currentLanguage.isBlank()) Locale.ITALY else Locale(currentLanguage)
        else -> Locale.ITALY
    }
    val format = DecimalFormat("#,##0.00", DecimalFormatSymbols(locale)).apply { maximumFractionDigits = maxOf(2, decimals) }
    val value = toDouble().let { if (removeMinus) abs(it) else it }
    val number = format.format(value).let { if (showSign && value > 0) "+$it" else it }
    val symbol = AmountFormatter.symbolOf(currency)
    return if (symbol.isEmpty()) number else "$number $symbol"
}

/** The amount in euro, or in [currencyOrLanguage] when it is a currency code, else in that language (a code or a Locale). */
fun Number?.formatAmount(currencyOrLanguage: Any?): String =
    if (currencyOrLanguage is String && currencyOrLanguage.length == 3) formatAmount(currency = currencyOrLanguage)
    else formatAmount(currentLanguage = currencyOrLanguage)

@JvmName("formatAmountOf")
@JvmOverloads
fun formatAmount(
    value: Number?,
    maxCurrencyLength: Int = 16,
    maxDigitsAboveZero: Int = 12,
    currentLanguage: Any? = null,
    currency: String? = "EUR",
    decimals: Int = 2,
    removeMinus: Boolean = false
): String = value.formatAmount(maxCurrencyLength, maxDigitsAboveZero, currentLanguage, currency, decimals, removeMinus)

@JvmName("formatAmountOf")
fun formatAmount(value: Number?, currencyOrLanguage: Any?): String = value.formatAmount(currencyOrLanguage)
