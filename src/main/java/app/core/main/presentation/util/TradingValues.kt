package app.core.main.presentation.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private fun symbols(language: String?) = DecimalFormatSymbols(if (language.isNullOrBlank()) Locale.ITALY else Locale.forLanguageTag(language))

private fun Double.digits(language: String?, minDecimals: Int, maxDecimals: Int): String =
    DecimalFormat("#,##0", symbols(language)).apply {
        minimumFractionDigits = minDecimals
        maximumFractionDigits = maxDecimals
    }.format(this)

private fun signOf(value: Double, showSign: Boolean) = if (showSign && value > 0) "+" else ""

/** A quantity with from [minDecimals] to [maxDecimals] decimals and its [suffix]. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatAmountValue(integerTextSize: Int, cultureCode: String?, hideDecimalIfZero: Boolean, suffix: String,
                             minDecimals: Int, maxDecimals: Int): CharSequence =
    digits(cultureCode, if (hideDecimalIfZero && this % 1.0 == 0.0) 0 else minDecimals, maxDecimals) + suffix

/** A change in percent ("+0,74 %"); the [formatter] colours it by its sign. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatPercentage(integerTextSize: Int, decimalTextSize: Int, cultureCode: String?, showSign: Boolean = false,
                            formatter: ((Double, CharSequence) -> CharSequence)? = null): CharSequence {
    val text = signOf(this, showSign) + digits(cultureCode, 2, 2) + " %"
    return formatter?.invoke(this, text) ?: text
}

/** A price with two to four decimals, its [currency] and [suffix]. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatPrice(integerTextSize: Int, decimalTextSize: Int, cultureCode: String?, currency: String?, suffix: String?): CharSequence =
    (digits(cultureCode, 2, 4) + " " + currency.orEmpty() + suffix.orEmpty()).trim()

/** A value with two to four decimals. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatValue(textSize: Int, cultureCode: String?): CharSequence = digits(cultureCode, 2, 4)

/** A value with two to [maxDecimal] decimals and its [currency]; the [formatter] colours it by its sign. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatValueWithCurrency(integerTextSize: Int, decimalTextSize: Int, cultureCode: String?, maxDecimal: Int = 2,
                                   currency: String?, showSign: Boolean = false,
                                   formatter: ((Double, CharSequence) -> CharSequence)? = null): CharSequence {
    val text = (signOf(this, showSign) + digits(cultureCode, 2, maxOf(2, maxDecimal)) + " " + currency.orEmpty()).trim()
    return formatter?.invoke(this, text) ?: text
}
