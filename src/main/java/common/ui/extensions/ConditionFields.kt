/*
 * Extension helpers for input fields: a text watcher that keeps an amount to digits with one comma
 * and at most four decimals, a text colour chosen by enabled state, and an end icon that opens an
 * info tooltip.
 */
package common.ui.extensions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ui.list.InfoTooltip
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R

/** A price typed with up to four decimals after the comma; [currencySymbol] is the field's unit. */
@Suppress("UNUSED_PARAMETER")
fun EditText.addCurrencyFormatterWith4DigitsTextWatcher(currencySymbol: String) {
    addTextChangedListener(object : TextWatcher {
        private var editing = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (editing) return
            // Dots become commas, so either separator is accepted. Only the first comma splits the
            // number, and later commas are dropped as non-digits: "12.34567" becomes "12,3456" and
            // "1,2,3" becomes "1,23".
            val text = s.toString().replace('.', ',')
            val comma = text.indexOf(',')
            val formatted = if (comma < 0) text.filter { it.isDigit() }
            else text.substring(0, comma).filter { it.isDigit() } + "," + text.substring(comma + 1).filter { it.isDigit() }.take(4)
            if (formatted != s.toString()) {
                // Replacing the text calls afterTextChanged again, and this flag makes that nested
                // call return at once.
                editing = true
                s.replace(0, s.length, formatted)
                editing = false
            }
        }
    })
}

/** The field's text in the label colour while enabled, greyed out while disabled. */
fun TextInputLayout.applyEnabledStyle(context: Context) {
    // The enabled state is read only at call time, so this must be called again whenever the
    // layout is enabled or disabled.
    editText?.setTextColor(ContextCompat.getColor(context, if (isEnabled) R.color.labelTextColor else R.color.assetChartDefault))
}

/** The field's end icon opens [tooltip]. */
fun attachTooltip(tooltip: InfoTooltip, field: TextInputLayout) {
    field.endIconMode = TextInputLayout.END_ICON_CUSTOM
    field.setEndIconDrawable(R.drawable.ic_info_tooltip_pin)
    field.setEndIconOnClickListener { view: View -> tooltip.show(view) }
}
