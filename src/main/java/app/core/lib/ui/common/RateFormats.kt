package app.core.lib.ui.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/*
 * Rates and amounts of the summaries in the user's language. The text sizes of the integer and
 * decimal parts are those of the large form; this text form does not use them.
 */

/** "3,000 %" with [minFractionDigits] to [maxFractionDigits] decimals. */
@Suppress("UNUSED_PARAMETER")
fun Number.formatRate(
    intSize: Int, decimalSize: Int, locale: Locale, minFractionDigits: Int = 2, maxFractionDigits: Int = 2
): CharSequence = DecimalFormat("#,##0", DecimalFormatSymbols(locale)).apply {
    minimumFractionDigits = minFractionDigits
    maximumFractionDigits = maxFractionDigits
}.format(toDouble()) + " %"

/** "1.234,56": two decimals. */
@Suppress("UNUSED_PARAMETER")
fun Number.formatNumber(intSize: Int, decimalSize: Int, locale: Locale): CharSequence =
    DecimalFormat("#,##0.00", DecimalFormatSymbols(locale)).format(toDouble())

/** "1.234,56", or "4,12 %" when [isPercentage]; [showSign] puts a "+" before a positive number. */
@Suppress("UNUSED_PARAMETER")
fun formatNumber(
    value: Number, intSize: Int, decimalSize: Int, locale: Locale, isPercentage: Boolean = false, showSign: Boolean = false
): CharSequence = value.formatNumber(intSize, decimalSize, locale).let {
    (if (showSign && value.toDouble() > 0) "+$it" else it.toString()) + if (isPercentage) " %" else ""
}

/** The same in the user's [language] (a language code). */
fun Number.formatNumber(intSize: Int, decimalSize: Int, language: String, showSign: Boolean = false): CharSequence =
    formatNumber(this, intSize, decimalSize, Locale(language), showSign = showSign)
