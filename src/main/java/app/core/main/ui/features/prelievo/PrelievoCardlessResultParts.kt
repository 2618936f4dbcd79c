/*
 * Two small function objects for a cardless withdrawal's result screen. One turns dictionary keys
 * into text through the view model. The other handles taps on the result's actions: the
 * new-withdrawal action resets the view model and then opens the prelievo_cardless_navigation
 * graph, and any other action goes back to the navigation root.
 */
package app.core.main.ui.features.prelievo

import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessResultFragment
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessResultFragment.PrelievoCardlessResultActions
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** The labels of the result's failure message, through the dictionary. */
class RetryAction(private val viewModel: PrelievoCardlessViewModel) : (String) -> CharSequence {
    /**
     * Each key goes to the view model's translate, and its result is returned as it comes.
     */
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The result's actions: a new withdrawal, or back. */
class ActionClickListener(private val fragment: PrelievoCardlessResultFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        // The action is told apart by its tooltipIcon compared with NEW's value; position plays no
        // part.
        if (action.tooltipIcon == PrelievoCardlessResultActions.NEW.value) {
            // The reset comes before navigate, so the restarted flow reads this view model only
            // after the reset.
            fragment.viewModel.reset()
            fragment.findNavController().navigate(R.id.prelievo_cardless_navigation)
        } else fragment.goBackToNavigationRoot()
    }
}
