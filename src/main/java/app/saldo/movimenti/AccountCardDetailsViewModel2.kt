package app.saldo.movimenti

import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.LayoutRes
import app.ui.fragment.BaseFragment
import it.torralin.evmera.desio.brianza.R

/** Base of the balance and movements screen: its menu exports the statement (PDF, XLS). */
abstract class AccountCardDetailsViewModel2(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.saldo_e_movimenti_menu, menu)
    }
}
