package app.core.base.presentation.screens.amex

import android.view.View
import it.torralin.hb3.evmera.ui.amex.AmexRichiediFragment

/** Avanti: the request goes to the bank for the account picked (canRequest answers). */
class AmexRichiediClickListener(private val fragment: AmexRichiediFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        view.isEnabled = false
        fragment.viewModel.mutableEvents.value = Unit
    }
}
