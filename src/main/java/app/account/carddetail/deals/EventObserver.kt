package app.account.carddetail.deals

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.NonAccountedDealsDetailFragment

/** Shows the category icon resolved for the operation of the detail screen (0: none). */
class EventObserver(private val fragment: NonAccountedDealsDetailFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value != 0) fragment.binding.movementIcon.setImageResource(value)
    }
}
