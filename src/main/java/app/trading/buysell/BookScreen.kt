/*
 * Supports the securities book screen. BaseBookFragment takes its view models from the app
 * container's factory, translates resource strings through the view model, and ties observers to
 * the view's lifecycle. BookArgs carries the security and market codes in a Bundle. The observers
 * pass book levels to the book view and the security's name to the title.
 */
package app.trading.buysell

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import app.banking.mobile.ui.views.book.BookItem
import app.ui.BaseViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliBookFragment
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloInfo
import it.torralin.hb3.evmera.views.bookview.CDSBookView

/** The book's screen: its view model made by the app's container, its texts through the view model's dictionary. */
abstract class BaseBookFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract val viewModel: BaseViewModel

    /**
     * Any view model obtained without an explicit factory is built by the AppContainer's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    /**
     * The resource's string is the key passed to translate; translate's result is what shows.
     */
    fun textOf(@StringRes res: Int): CharSequence = viewModel.translate(getString(res))

    /**
     * Observers follow viewLifecycleOwner, so they are removed when the view is destroyed. This
     * must only be called while the view exists.
     */
    fun <T> observe(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)
}

/** The book's arguments: the security and its market. */
data class BookArgs(val codiceIsin: String, val codiceMercato: String) : NavArgs {

    /**
     * The keys match those read in fromBundle.
     */
    fun toBundle() = Bundle().apply {
        putString("codiceIsin", codiceIsin)
        putString("codiceMercato", codiceMercato)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookArgs(bundle.getString("codiceIsin").orEmpty(), bundle.getString("codiceMercato").orEmpty())
    }
}

/** Shows the book's levels. */
class BookViewUpdater(private val bookView: CDSBookView) : (List<BookItem>) -> Unit {
    override fun invoke(items: List<BookItem>) = bookView.setItems(items)
}

class BookLiveDataObserver(private val updater: (List<BookItem>) -> Unit) : Observer<List<BookItem>> {
    /**
     * Each emission is forwarded unchanged, so the LiveData does not depend on how the levels are
     * shown.
     */
    override fun onChanged(value: List<BookItem>) = updater(value)
}

/** The security's name over its book. */
class BookStateObserver(private val fragment: CompravenditaTitoliBookFragment) : Observer<UiTitoloInfo?> {
    override fun onChanged(value: UiTitoloInfo?) {
        // A null value clears the title.
        fragment.binding.title.text = value?.descTitolo
    }
}
