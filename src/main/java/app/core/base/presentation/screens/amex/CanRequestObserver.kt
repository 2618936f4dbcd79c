package app.core.base.presentation.screens.amex

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.amex.AmexRichiediFragment

/**
 * The bank's answer to the request: its page opens in the browser, where the user completes it, and
 * the app shows the welcome back; without a page the user can pick again.
 */
class CanRequestObserver(private val fragment: AmexRichiediFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        val url = fragment.viewModel.externalUrlToken
        if (value && url != null) {
            fragment.openUrl(url)
            fragment.findNavController().navigate(R.id.action_amexRichiediFragment_to_amexFragmentBentornato)
        } else {
            fragment.view?.findViewById<android.view.View>(R.id.button_next)?.isEnabled = true
        }
    }
}
