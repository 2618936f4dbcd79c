package app.mobile.banking.presentation.common

import app.ui.fragment.util.AmountFormatter

/**
 * The amount as the summaries show it: two decimals in [locale]'s format and [currency]'s symbol
 * when given ([locale]: a Locale or a language code). [leftPadding]/[rightPadding] are the text sizes of the integer and decimal parts where
 * the amount is drawn large; [isRed] marks a debit. This text form uses neither.
 */
@Suppress("UNUSED_PARAMETER")
fun Double.toAmountText(leftPadding: Int, rightPadding: Int, locale: Any?, currency: String?, isRed: Boolean): CharSequence =
    AmountFormatter.format(this, language = locale, currency = currency, withCurrencySymbol = currency != null)
