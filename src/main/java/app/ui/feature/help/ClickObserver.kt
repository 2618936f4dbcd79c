/*
 * Navigates from the help page to the call centre's contacts each time the view model emits its
 * action event; the emitted Unit carries no data.
 */
package app.ui.feature.help

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment

/** "Contatti utili": opens the call centre's contacts. */
class ClickObserver(private val fragment: HelpPaginaFragment) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.findNavController().navigate(R.id.navigation_contacts_call_center)
    }
}
