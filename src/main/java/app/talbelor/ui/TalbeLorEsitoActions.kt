/*
 * Adapters for the foreign transfer's result screen. StateMessageProvider turns a message key into
 * text through the view model's translate. ActionClickListener runs the action whose tooltip icon
 * was tapped, acting on the fragment's transfer view model.
 */
package app.talbelor.ui

import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.talbelor.BaseTalbeLorEsitoFragment
import it.torralin.hb3.evmera.ui.talbelor.BaseTalbeLorEsitoFragment.TalbeLorResultActions
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** The labels of the result's failure message, through the dictionary. */
class StateMessageProvider(private val viewModel: TalbeLorViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The result's actions: a new transfer, the same again, its PDF, home. */
class ActionClickListener(private val fragment: BaseTalbeLorEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.bonificoViewModel
        // Actions are told apart by their tooltip icon, compared with each result action's value.
        // Any other icon goes back to the navigation root.
        when (action.tooltipIcon) {
            TalbeLorResultActions.NEW.value -> {
                // NEW replaces the transfer with an empty one before navigating, while RETRY below
                // refreshes the current one. Both then navigate to the transfer graph.
                viewModel.bonifico = viewModel.createEmptyBonifico()
                fragment.findNavController().navigate(R.id.talbelor)
            }
            TalbeLorResultActions.RETRY.value -> {
                viewModel.refreshBonifico()
                fragment.findNavController().navigate(R.id.talbelor)
            }
            TalbeLorResultActions.SHARE.value -> viewModel.stampa()
            else -> fragment.goBackToNavigationRoot()
        }
    }
}
