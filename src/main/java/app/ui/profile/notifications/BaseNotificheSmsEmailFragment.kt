package app.ui.profile.notifications

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseViewModel
import it.torralin.hb3.evmera.di.AppContainer

/** Base of the SMS alerts' screen: its view model from the app's container, its labels through the dictionary. */
abstract class BaseNotificheSmsEmailFragment<VM : BaseViewModel>(layoutId: Int) : Fragment(layoutId) {
    abstract val viewModel: VM

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    fun getTranslatedString(@StringRes id: Int): CharSequence = viewModel.translate(getString(id))
}
