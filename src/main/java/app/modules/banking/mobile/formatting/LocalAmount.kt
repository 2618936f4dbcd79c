package app.modules.banking.mobile.formatting

import java.text.NumberFormat
import java.util.Locale

/** The amount in the number format of [language], two decimals at least and [maxFractionDecimals] at most. */
fun Double.formatLocalAmount(maxIntegerDigits: Int, maxFractionDecimals: Int, language: String): String =
    NumberFormat.getNumberInstance(if (language.isEmpty()) Locale.ITALY else Locale(language, "IT")).apply {
        maximumIntegerDigits = maxIntegerDigits
        minimumFractionDigits = 2
        maximumFractionDigits = maxFractionDecimals
    }.format(this)
