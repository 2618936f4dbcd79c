package app.ui.fragment.util

import androidx.fragment.app.Fragment

/** The same, as the recurring transfer's result names its back action. */
fun Fragment.setupToolbarAndSystemBackWithAction(title: CharSequence, onClick: () -> Unit, vararg unused: Unit) =
    setupToolbarAndSystemBackWithAction(title, onBackAction = onClick)

/** An amount as the forms show it (1.234,50). */
fun Double.toCurrencyString(): String = String.format(java.util.Locale.ITALY, "%,.2f", this)
