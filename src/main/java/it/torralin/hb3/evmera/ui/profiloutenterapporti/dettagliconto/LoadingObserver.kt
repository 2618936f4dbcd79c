package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.profiloutenterapporti.PersonalizzaDordedexFragment

/** Shows the list's spinner while the accounts load. */
class LoadingObserver(private val fragment: PersonalizzaDordedexFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.showLoading(value)
}
