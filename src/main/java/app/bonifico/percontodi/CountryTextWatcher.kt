/*
 * Uppercases the country field as the user types, flags any value shorter than two characters with
 * a localized error, and pushes the text into the fragment's model before re-evaluating the next
 * button.
 */
package app.bonifico.percontodi

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.BonificoPerContoDiBinding
import it.torralin.hb3.evmera.ui.bonificopercontodi.BonificoPerContoDiFragment
import java.util.Locale

class CountryTextWatcher(
    private val fragment: BonificoPerContoDiFragment,
    private val binding: BonificoPerContoDiBinding
): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val string = if (editable.isNullOrBlank()) {
            null
        } else {
            val s = editable.toString().uppercase(Locale.ROOT)
            if (editable.toString() != s)
                // Replacing the text fires this watcher again, and the inequality check above
                // turns that second pass into a no-op, so it cannot recurse forever.
                editable.replace(0, editable.length, s)

            when {
                editable.length < 2 -> fragment.viewModel.getLabel("bonificoeseguitopercontodi.paesenonvalido.error").toString()
                else -> {
                    binding.perContoDiPaese.isErrorEnabled = false
                    null
                }
            }
        }

        // Null means the field is blank or valid; otherwise fragment.cap holds the error text.
        fragment.cap = string

        fragment.cdModel = fragment.cdModel.copy(paese = editable.toString())
        fragment.refreshNextButtonState()


    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
