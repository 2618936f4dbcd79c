package unnamed

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.rav.FormRavFragment

/**
 * Observer of the RAV form: index 0 enables "Avanti" while the form is valid (a 17-digit code),
 * index 1 checks the amount again against the loaded accounts.
 */
class IndexedObserver<T>(private val index: Int, private val fragment: FormRavFragment) : Observer<T> {
    override fun onChanged(value: T) {
        when (index) {
            0 -> fragment.binding.buttonNext.isEnabled = value == true
            else -> fragment.binding.textinputAmountRav.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { fragment.validateAmount(ca.cards.support.AppUiHelpers.toFormattedDoubleWithReplace(it)) }
        }
    }
}
