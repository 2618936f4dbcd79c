package core.app.client.ui.screens.profile.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer

/** Base of the domicile's screen: its view models come from the app's container. */
abstract class ProfileDomicileBaseFragment(layoutId: Int) : Fragment(layoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The PIN pad could not open: the error goes to the screen. */
class ProfileAuthDialogCallback(private val viewModel: ProfileDetailBaseViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onDispositiveError(e)
}

/** The DP310 token's dialog could not open: the error goes to the screen. */
class ProfileDispositiveAuthCallback(private val viewModel: ProfileDetailBaseViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onDispositiveError(e)
}
