/*
 * Puts each new account list into the request screen's adapter and enables the next button only
 * while an account is selected.
 */
package app.core.base.presentation.screens.amex

import androidx.lifecycle.Observer
import app.core.base.presentation.databinding.FragmentRichiediAmexBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.amex.AmexRichiediFragment

/** Shows the accounts; Avanti is enabled once one of them is picked. */
class ItemsObserver(private val fragment: AmexRichiediFragment) : Observer<List<AmexCard>> {

    override fun onChanged(value: List<AmexCard>) {
        // Binds afresh on each change, so the view must exist and the list's adapter must be an
        // AmexAdapter.
        val binding = FragmentRichiediAmexBinding.bind(fragment.requireView())
        (binding.amexRecycler.adapter as AmexAdapter).submitList(value)
        binding.buttonNext.isEnabled = value.any { it.selected }
    }
}
