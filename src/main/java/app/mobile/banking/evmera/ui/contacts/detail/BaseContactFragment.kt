package app.mobile.banking.evmera.ui.contacts.detail

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer

/** Base of the contact screens: their view models come from the app's container. */
open class BaseContactFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    companion object {
        /** The first IBAN of the contact. */
        const val DEFAULT_INDEX = 0
    }
}
