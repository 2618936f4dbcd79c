package app.cards.support

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import ca.cards.support.AppUiHelpers

/**
 * Keeps the field to letters, digits and spaces (and [allowedChars]); with [processNewLine] a new
 * line becomes a space.
 */
fun EditText.addAlphanumericTextWatcher(processNewLine: Boolean, allowedChars: List<Char> = emptyList()) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            s ?: return
            for (i in s.length - 1 downTo 0) {
                if (i >= s.length) continue
                val c = s[i]
                when {
                    c == '\n' && processNewLine -> s.replace(i, i + 1, " ")
                    !(c.isLetterOrDigit() || c == ' ' || c in allowedChars) -> s.delete(i, i + 1)
                }
            }
        }
    })
}

/** The text as a number ("12.50"); 0 when it is none. */
fun String.toFormattedDouble(): Double = AppUiHelpers.toFormattedDouble(this)

/** The amount typed in the Italian form ("1.234,56"), or null when it is not one. */
fun String.toFormattedDoubleWithReplaceOrNull(): Double? = AppUiHelpers.toFormattedDoubleWithReplaceOrNull(this)
