package core.shared.base.ui.common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.fragment.util.ObservableProperty
import core.shared.base.ui.features.finance.trading.search.colorizers.Colorizer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** A view-model property the screen observes (the app's [ObservableProperty]). */
typealias BindableProperty<T> = ObservableProperty<T>

private fun symbols(language: String?) = DecimalFormatSymbols(language?.takeIf { it.isNotBlank() }?.let { Locale(it) } ?: Locale.ITALY)

private fun number(value: Double, language: String?, decimals: Int, minDecimals: Int = decimals): String =
    DecimalFormat("#,##0." + "0".repeat(minDecimals) + "#".repeat((decimals - minDecimals).coerceAtLeast(0)), symbols(language)).format(value)

/** [text] signed when asked, in [colorize]'s colour for [value]. */
private fun decorate(value: Double, text: String, addPlusSign: Boolean, colorize: Colorizer?): CharSequence {
    val signed = if (addPlusSign && value > 0) "+$text" else text
    val color = colorize?.colorFor(value) ?: return signed
    return SpannableString(signed).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** A change in percent ("+1,25%"), [decimalsLimit] decimals at most (two at least). */
fun Double.formatPercent(
    maxLength: Int, maxDigits: Int, language: String?, showPercent: Boolean = true, decimalsLimit: Int = 2,
    addPlusSign: Boolean = false, colorize: Colorizer? = null
): CharSequence = decorate(this, number(this, language, decimalsLimit.coerceAtLeast(2), 2) + if (showPercent) "%" else "", addPlusSign, colorize)

/** A price with [decimals] decimals and its [suffix]. */
fun Double.formatPrice(
    maxLength: Int, maxDigits: Int, language: String?, decimals: Int = 2,
    addPlusSign: Boolean = false, colorize: Colorizer? = null, suffix: String = ""
): CharSequence = decorate(this, number(this, language, decimals) + suffix, addPlusSign, colorize)

/** A value as it comes, with up to four decimals. */
fun Double.formatSimple(maxLength: Int, language: String?): String = number(this, language, 4, 2)
