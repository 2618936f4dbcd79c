package app.saldo.movimenti

import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.evmera.desio.brianza.R

/** Base of the balance and movements screen: its menu exports the statement (PDF, XLS). */
abstract class BaseSaldoEMovimentiFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** The view models of navGraphViewModels() come from the app's container. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.saldo_e_movimenti_menu, menu)
    }
}
