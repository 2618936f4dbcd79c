package unnamed

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ixvebex.ui.IxveBexFragment

/**
 * The SEPA form's events: 0 the transfer changed from outside the form (it is shown again), 1 the
 * form is dismissed (back), 2 the "on behalf of" data came back (shown on the form).
 */
class LiveDataObserver(private val event: Int, private val fragment: IxveBexFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        when (event) {
            0 -> fragment.bindLabels()
            1 -> fragment.findNavController().navigateUp()
            else -> {
                fragment.updatePerContoDi()
                fragment.updateAvantiButton()
            }
        }
    }
}
