package app.core.base.presentation.screens.amex

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import app.ui.fragment.util.ActivationBaseFragment
import it.torralin.hb3.evmera.ui.amex.AmexViewModel

/** Base of the screens of amex_navigation: they share one [AmexViewModel]. */
abstract class AmexBaseFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {

    abstract override val viewModel: AmexViewModel

    /** Runs [block] on each value of the live data that [data] gives, while the view exists. */
    fun <T> observeData(data: () -> LiveData<T>, block: (T) -> Unit) {
        data().observe(viewLifecycleOwner) { block(it) }
    }
}
