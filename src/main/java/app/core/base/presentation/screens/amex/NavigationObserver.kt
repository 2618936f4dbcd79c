package app.core.base.presentation.screens.amex

import androidx.lifecycle.Observer
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.hb3.evmera.ui.amex.AmexRichiediFragment

/** The view model's request to leave the request: back to the navigation root. */
class NavigationObserver(private val fragment: AmexRichiediFragment) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.goBackToNavigationRoot()
    }
}
