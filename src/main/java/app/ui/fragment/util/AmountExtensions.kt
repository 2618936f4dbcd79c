package app.ui.fragment.util

import it.torralin.hb3.evmera.views.lastmovement.DealMovement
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
): String = amountText(this, currentLanguage, currency, 2, maxOf(2, decimals), removeMinus)
    .let { if (showSign && this != null && toDouble() > 0) "+$it" else it }

/** The same; without [includeCurrency] only the number. */
fun Number?.formatAmount(
    maxCurrencyLength: Int,
    maxDigitsAboveZero: Int,
    currentLanguage: Any?,
    currency: String?,
    showSign: Boolean,
    includeCurrency: Boolean
): String = formatAmount(maxCurrencyLength, maxDigitsAboveZero, currentLanguage, if (includeCurrency) currency else null, showSign = showSign)

/** The number with [suffix] in place of the currency (a price, an index's points). */
@JvmName("formatAmountWithSuffix")
fun Number?.formatAmount(maxCurrencyLength: Int, maxDigitsAboveZero: Int, currentLanguage: Any?, suffix: String): String =
    formatAmount(maxCurrencyLength, maxDigitsAboveZero, currentLanguage, currency = null) + suffix

/** The amount in euro, or in [currencyOrLanguage] when it is a currency code, else in that language (a code or a Locale). */
fun Number?.formatAmount(currencyOrLanguage: Any?): String =
    if (currencyOrLanguage is String && currencyOrLanguage.length == 3) formatAmount(currency = currencyOrLanguage)
    else formatAmount(currentLanguage = currencyOrLanguage)

/** The amount without its currency ("1.234,56"). */
fun Number?.toAmountString(): String = formatAmount(currency = null)

/** The amount as [formatAmount] writes it, in [currentLanguage] and [currency]. */
fun Number?.toCurrency(maxCurrencyLength: Int, maxDigitsAboveZero: Int, currentLanguage: Any?, currency: String?): String =
    formatAmount(maxCurrencyLength, maxDigitsAboveZero, currentLanguage, currency)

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

/**
 * Like [formatAmount], with from [minFractionDigits] to [maxFractionDigits] decimals ("1.234 €" with
 * none).
 */
@JvmOverloads
fun Number?.format(
    maxCurrencyLength: Int = 16,
    maxDigitsAboveZero: Int = 12,
    currentLanguage: Any? = null,
    currency: String? = "EUR",
    minFractionDigits: Int = 2,
    maxFractionDigits: Int = 2
): String = amountText(this, currentLanguage, currency, minFractionDigits, maxOf(minFractionDigits, maxFractionDigits), false)

fun Number?.format(currencyOrLanguage: Any?): String = formatAmount(currencyOrLanguage)

/**
 * A market value with [decimals] decimals (four unless told; up to [decimalsLimit]), its thousands grouped unless
 * told, signed when asked; [emptyValue] without one.
 */
fun Double?.format(
    maxLength: Int, maxDigits: Int, language: Any?, decimals: Int = 4, grouping: Boolean = true,
    decimalsLimit: Int = decimals, showSign: Boolean = false, emptyValue: String
): String {
    if (this == null) return emptyValue
    val text = amountText(this, language, null, decimals, maxOf(decimals, decimalsLimit), false)
    val plain = if (grouping) text else text.replace(DecimalFormatSymbols(localeOf(language)).groupingSeparator.toString(), "")
    return if (showSign && this > 0) "+$plain" else plain
}

private fun localeOf(language: Any?): Locale = when (language) {
    is Locale -> language
    is String -> if (language.isBlank()) Locale.ITALY else Locale(language)
    else -> Locale.ITALY
}

private fun amountText(value: Number?, language: Any?, currency: String?, minFraction: Int, maxFraction: Int, removeMinus: Boolean): String {
    if (value == null) return ""
    val format = DecimalFormat("#,##0", DecimalFormatSymbols(localeOf(language))).apply {
        minimumFractionDigits = minFraction
        maximumFractionDigits = maxFraction
    }
    val number = format.format(value.toDouble().let { if (removeMinus) abs(it) else it })
    val symbol = AmountFormatter.symbolOf(currency)
    return if (symbol.isEmpty()) number else "$number $symbol"
}

/** The same, under the names the lists of operations give: [showCurrency] false gives only the number. */
fun Number?.formatAmount(maxIntegerDigits: Int, maxFractionDigits: Int, language: Any?, currency: String?, showCurrency: Boolean): String =
    formatAmount(maxIntegerDigits, maxFractionDigits, language, if (showCurrency) currency else null, maxFractionDigits)

/** Income for an amount of zero or more, outgoing below zero. */
fun getTransactionType(amount: Double): DealMovement.TransactionType =
    if (amount < 0) DealMovement.TransactionType.OUTGOING else DealMovement.TransactionType.INCOME

/** [value] with two decimals in [language] (a code or a Locale), without a currency. */
@JvmName("formatValue")
fun format(value: Number?, language: Any?): String = value.format(currentLanguage = language, currency = null)
