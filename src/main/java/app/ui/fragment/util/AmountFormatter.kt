package app.ui.fragment.util

import androidx.annotation.ColorRes
import it.torralin.evmera.desio.brianza.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * Amounts as the screens show them: "1.234,56 €" in Italian, "1,234.56 €" in English; the
 * language comes as a Locale or a language code, the currency as its ISO code (shown as its
 * symbol). A three-letter code given alone is a currency, anything shorter a language.
 */
object AmountFormatter {

    private const val HIDDEN = "*****"

    private fun localeOf(language: Any?): Locale = when (language) {
        is Locale -> language
        is String -> if (language.isBlank() || language == "it") Locale.ITALY else Locale(language)
        else -> Locale.ITALY
    }

    internal fun symbolOf(currency: String?): String = when {
        currency.isNullOrBlank() -> ""
        currency == "EUR" -> "€"
        else -> try {
            Currency.getInstance(currency).getSymbol(Locale.ITALY)
        } catch (e: IllegalArgumentException) {
            currency
        }
    }

    /** "1.234,56" in the language's format, without currency. */
    @JvmStatic
    @JvmOverloads
    fun formatRaw(value: Number?, language: Any? = null): String =
        if (value == null) "" else DecimalFormat("#,##0.00", DecimalFormatSymbols(localeOf(language))).format(value.toDouble())

    /**
     * [value] with two decimals and the currency's symbol. [intSize] and [decimalSize] are the
     * text sizes of the integer and decimal parts where the amount is drawn large; this text
     * form does not use them.
     */
    @JvmStatic
    @JvmOverloads
    fun format(
        value: Number?,
        intSize: Int = 16,
        decimalSize: Int = 12,
        language: Any? = null,
        currency: String? = "EUR",
        withCurrencySymbol: Boolean = true
    ): String {
        if (value == null) return ""
        val number = formatRaw(value, language)
        val symbol = if (withCurrencySymbol) symbolOf(currency) else ""
        return if (symbol.isEmpty()) number else "$number $symbol"
    }

    /** [value] in [currencyCode], with or without its symbol (the slider's bounds); [withOutputSet] adds nothing to this text form. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun format(value: Number?, withCurrencySymbol: Boolean, withOutputSet: Boolean, currencyCode: String?): String =
        format(value, currency = currencyCode, withCurrencySymbol = withCurrencySymbol)

    /** [value] in euro, or in [currencyOrLanguage] when it is a currency code, else in that language. */
    @JvmStatic
    fun format(value: Number?, currencyOrLanguage: String?): String =
        if (currencyOrLanguage != null && currencyOrLanguage.length == 3) {
            format(value, currency = currencyOrLanguage)
        } else {
            format(value, language = currencyOrLanguage)
        }

    /** Like [format]; when the user hid the amounts ([showAmount] false) the digits are masked. */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(
        value: Number?,
        intSize: Int = 16,
        decimalSize: Int = 12,
        language: Any? = null,
        currency: String? = "EUR",
        showAmount: Boolean = true
    ): String = if (showAmount) {
        format(value, intSize, decimalSize, language, currency)
    } else {
        "$HIDDEN ${symbolOf(currency)}".trim()
    }

    @JvmStatic
    fun formatAmount(value: Number?, currencyOrLanguage: String?): String = format(value, currencyOrLanguage)

    /**
     * A change in percent as the watchlist's rows show it, "+1,23 %" ([showSign] adds the plus sign);
     * the sizes, decimals and the trailing flags of this call form are not used by the text form.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun formatAmount(value: Double, intSize: Int, decimalSize: Int, language: String?, hideDecimalIfZero: Boolean, minDecimals: Int,
                     showSign: Boolean, suffix: String?, maxDecimals: Int, flags: Int, defaults: Int): String =
        (if (showSign && value > 0) "+" else "") + formatPercent(value, language)

    /** "1,23 %" (the sign kept). */
    @JvmStatic
    @JvmOverloads
    fun formatPercent(value: Number?, language: Any? = null): String =
        if (value == null) "" else "${formatRaw(value, language)} %"

    /** "1,23 %" at the given sizes; [colored] paints it with the colour of its sign ([colorProvider] resolves the colour resource). */
    @JvmStatic
    fun formatPercent(value: Number?, intSize: Int, decimalSize: Int, language: Any? = null, colored: Boolean = false,
                      colorProvider: ((Int) -> Int)? = null): CharSequence {
        val text = android.text.SpannableString(formatPercent(value, language))
        if (colored && colorProvider != null) {
            text.setSpan(android.text.style.ForegroundColorSpan(colorProvider(colorResFor(value))), 0, text.length, 0)
        }
        return text
    }

    /** Colour of an amount or a change: positive green, negative red, zero neutral. */
    @JvmStatic
    @ColorRes
    fun colorResFor(value: Number?): Int {
        val v = value?.toDouble() ?: 0.0
        return when {
            v > 0.0 -> R.color.positiveAmount
            v < 0.0 -> R.color.negativeAmount
            else -> R.color.neutralAmount
        }
    }
}
