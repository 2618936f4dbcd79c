package app.core.common.ui.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import it.torralin.evmera.desio.brianza.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private fun symbols(language: String?) = DecimalFormatSymbols(if (language.isNullOrBlank()) Locale.ITALY else Locale.forLanguageTag(language))

/**
 * A change in percent ("+1,25 %"): two decimals, [showSign] puts a "+" before a positive one; with
 * [colored] the text takes [colorOf]'s colour of a positive (zero included) or negative amount.
 * [primaryTextSize], [secondaryTextSize] and [maxLength] size the parts where it is drawn large; the
 * text form does not use them.
 */
@Suppress("UNUSED_PARAMETER")
fun Double.formatPercentage(
    primaryTextSize: Int,
    secondaryTextSize: Int,
    language: String? = null,
    showSign: Boolean = false,
    maxLength: Int = 10,
    colored: Boolean = false,
    colorOf: ((Int) -> Int)? = null
): CharSequence {
    val number = DecimalFormat("#,##0.00", symbols(language)).format(this)
    val text = (if (showSign && this > 0) "+" else "") + number + " %"
    if (!colored || colorOf == null) return text
    return SpannableString(text).apply {
        setSpan(ForegroundColorSpan(colorOf(if (this@formatPercentage < 0) R.color.negativeAmount else R.color.positiveAmount)),
            0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** A quantity ("1.000") with from [minDecimals] to [maxDecimals] decimals and its [suffix]; [showSign] puts a "+" before a positive one. */
@Suppress("UNUSED_PARAMETER")
fun Double.formatQuantity(
    textSize: Int,
    language: String? = null,
    showSign: Boolean = false,
    suffix: String = "",
    minDecimals: Int = 0,
    maxDecimals: Int = 2
): CharSequence {
    val format = DecimalFormat("#,##0", symbols(language)).apply {
        minimumFractionDigits = minDecimals
        maximumFractionDigits = maxOf(minDecimals, maxDecimals)
    }
    return (if (showSign && this > 0) "+" else "") + format.format(this) + suffix
}

/** True when [value] is given and greater than [than]. */
fun isGreaterThan(value: Double?, than: Double): Boolean = value != null && value > than
