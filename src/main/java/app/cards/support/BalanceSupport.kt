package app.cards.support

import android.content.Context
import ca.cards.support.isDarkThemeOn

/** The flag the cards' builders take with the balances (their dark-theme colours): the app's dark theme. */
val Context.isBalanceEnabled: Boolean get() = isDarkThemeOn()
