package app.bilancio.category

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.di.AppContainer
import kotlin.reflect.KProperty0

/**
 * Base of the budget's screens: the view models from the app's container, labels through the screen's
 * view model, and observing (a view-model property or a LiveData) with the view's lifecycle.
 */
abstract class BilancioBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    abstract fun getViewModel(): BaseViewModel

    fun getResourceText(@StringRes res: Int): CharSequence = getViewModel().translate(getString(res))

    /** Observes the view-model property [command] refers to (declared `by ObservableProperty`), as the observer's type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> runCommand(command: KProperty0<*>, observer: Observer<in T>) =
        observeLive(ObservableProperty.observe(command as KProperty0<T>), observer)

    fun <T> observeLive(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)
}
