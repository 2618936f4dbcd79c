package app.ui.fragment

import android.view.View
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessDetailFragment

/** "Preleva" on an authorised withdrawal: it is marked to be dispensed and the ATM does the rest. */
class NextClickListener(private val fragment: PrelievoCardlessDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.updateStato(CDPrelievoCardless.StatoPrelievo.DA_EROGARE)
        fragment.goBackToNavigationRoot()
    }
}
