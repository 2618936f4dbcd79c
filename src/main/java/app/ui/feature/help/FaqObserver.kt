/*
 * Navigates from the help page to its detail screen for the FAQ that the view model emits, passing
 * that FAQ in the bundle that HelpPaginaDetailArgs builds.
 */
package app.ui.feature.help

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment
import it.torralin.hb3.evmera.ui.help.UiFaqWcm

/** Opens the answer of the FAQ the user picked. */
class FaqObserver(private val fragment: HelpPaginaFragment) : Observer<UiFaqWcm> {

    override fun onChanged(value: UiFaqWcm) {
        fragment.findNavController().navigate(R.id.action_helpPaginaFragment_to_helpPaginaDetailFragment, HelpPaginaDetailArgs(value).toBundle())
    }
}
