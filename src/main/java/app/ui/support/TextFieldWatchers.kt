package app.ui.support

import android.widget.EditText
import ca.cards.support.AppUiHelpers

/** The card number typed in groups of four digits. */
fun addFourCharTextWatcher(editText: EditText) = AppUiHelpers.addFourCharTextWatcher(editText)
