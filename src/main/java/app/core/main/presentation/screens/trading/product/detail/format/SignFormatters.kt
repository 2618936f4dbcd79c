package app.core.main.presentation.screens.trading.product.detail.format

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.domain.resources.ResourceProvider
import app.ui.fragment.util.AmountFormatter

/** Colours a value's text by its sign (positive, negative, zero). */
open class SignFormatter(private val resourceProvider: ResourceProvider) : (Double, CharSequence) -> CharSequence {
    override fun invoke(value: Double, text: CharSequence): CharSequence = SpannableString(text).apply {
        setSpan(ForegroundColorSpan(resourceProvider.getColor(AmountFormatter.colorResFor(value))), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** A change in percent, coloured by its sign. */
class PercentFormatter(resourceProvider: ResourceProvider) : SignFormatter(resourceProvider)

/** An absolute change, coloured by its sign. */
class AbsoluteFormatter(resourceProvider: ResourceProvider) : SignFormatter(resourceProvider)
