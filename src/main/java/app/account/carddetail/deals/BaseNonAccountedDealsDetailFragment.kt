package app.account.carddetail.deals

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer

/** Base of a screen of the account detail that shows one item of its graph's view model. */
abstract class BaseNonAccountedDealsDetailFragment<VM>(layoutId: Int) : Fragment(layoutId) {
    abstract val viewModel: VM

    /** The view models come from the app's container. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}
