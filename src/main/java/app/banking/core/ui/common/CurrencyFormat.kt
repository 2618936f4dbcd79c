package app.banking.core.ui.common

import java.text.NumberFormat
import java.util.Locale

/** An amount in euro as the user's language writes it (1.234,50 € in Italian). */
fun Double.formatCurrency(locale: Locale): String =
    NumberFormat.getCurrencyInstance(locale).apply { currency = java.util.Currency.getInstance("EUR") }.format(this)
