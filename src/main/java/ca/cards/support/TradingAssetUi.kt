package ca.cards.support

import android.content.Context

/** Whether the dark theme is on (the property form the wallet's search reads). */
val Context.isDarkThemeOn: Boolean get() = AppUiHelpers.isDarkThemeOn(this)
