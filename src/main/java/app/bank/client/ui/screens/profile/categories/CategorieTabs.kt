package app.bank.client.ui.screens.profile.categories

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiFragment
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiViewModel
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout

/** What a screen observes: a view-model value as LiveData. */
fun interface EventSource<T> {
    fun live(): LiveData<T>
}

/** Base of the categories' screen: its view model from the app's container, and its observers. */
abstract class BaseCategorieMovimentiFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {
    abstract override val viewModel: CategorieMovimentiViewModel

    /** Observes [source] with [observer] for as long as the screen's view exists. */
    fun <T> observeEvents(source: EventSource<T>, observer: Observer<T>) {
        source.live().observe(viewLifecycleOwner, observer)
    }
}

/** The tab the view model scrolls to. */
class CategorieTabsObserver(private val viewModel: CategorieMovimentiViewModel) : EventSource<Int> {
    override fun live(): LiveData<Int> = ObservableProperty.observe(viewModel::scrollToPosition)
}

/** Moves the tab layout to a tab. */
class CategorieTabsController(private val tabLayout: CDSTabLayout) {
    fun select(position: Int) = tabLayout.scrollTo(position)
}

class CategorieTabsScrollObserver(private val controller: CategorieTabsController) : Observer<Int> {
    override fun onChanged(value: Int) = controller.select(value)
}

/** The view model's messages. */
class CategorieMessageObserver(private val viewModel: CategorieMovimentiViewModel) : EventSource<String> {
    override fun live(): LiveData<String> = viewModel.message
}

/** Shows a message of the view model. */
class CategorieMessageHandler(private val fragment: CategorieMovimentiFragment) : Observer<String> {
    override fun onChanged(value: String) = Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
}

/** The tabs' titles, translated. */
class PagerSelectionHandler(private val fragment: CategorieMovimentiFragment) : (Int) -> CharSequence {
    override fun invoke(res: Int): CharSequence = fragment.viewModel.translate(fragment.getString(res))
}
