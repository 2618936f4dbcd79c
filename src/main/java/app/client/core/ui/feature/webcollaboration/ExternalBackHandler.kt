package app.client.core.ui.feature.webcollaboration

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.ActivationBaseFragment

/** Leaves the screen (back to where the page was asked for), reporting why when there is a reason. */
class ExternalBackHandler(private val fragment: Fragment) {
    fun onBack(e: Exception? = null) {
        e?.let { (fragment as? ActivationBaseFragment)?.viewModel?.handleError(it) }
        fragment.findNavController().popBackStack()
    }
}
