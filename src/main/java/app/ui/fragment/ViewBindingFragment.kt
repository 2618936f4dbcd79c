package app.ui.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer

/** A screen of one layout, whose view binding it makes in onViewCreated; its view models come from the app's container. */
abstract class ViewBindingFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}
