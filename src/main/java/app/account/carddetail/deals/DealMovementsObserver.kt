package app.account.carddetail.deals

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.views.lastmovement.DealMovement

/** Hands each row the view model adds to the list's screen. */
class DealMovementsObserver(private val listener: NonAccountedMovementsAdapter.Listener) : Observer<DealMovement> {
    override fun onChanged(value: DealMovement) = listener.onDealMovementsChanged(value)
}
