/*
 * Shows the cardless withdrawal's closing message, chosen by the Int argument under "mode":
 * SHOW_EXPIRED gives the expired-code text, and any other value gives the take-the-cash text. The
 * view model is scoped to the prelievo_cardless_navigation graph, so this screen gets the same
 * instance as the other screens of that graph.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.navGraphViewModels
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

/** The argument naming what [PrelievoCardlessOkoFragment] tells. */
const val BUNDLE_NAVIGATION_KEY_MODE = "mode"

/** What is left to do at the ATM ([SHOW_RITIRA]: take the cash) or that the ATM's code has expired ([SHOW_EXPIRED]). */
class PrelievoCardlessOkoFragment : BaseFragment(R.layout.fragment_prelievo_cardless_oko) {

    override val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.prelievocardless_nav_prelievocardless)))
        // Bundle.getInt returns 0 for a missing key, and 0 is neither constant, so a missing mode
        // shows the take-the-cash text.
        val message = if (arguments?.getInt(BUNDLE_NAVIGATION_KEY_MODE) == SHOW_EXPIRED) R.string.prelievocardless_info_qrcodescaduto_label
        else R.string.prelievocardless_info_ritirailcontante_label
        view.findViewById<TextView>(R.id.okoMessage)!!.text = viewModel.translate(getString(message))
    }

    companion object {
        const val SHOW_RITIRA = 1
        const val SHOW_EXPIRED = 2
    }
}
