/*
 * Shows the book for the security named by the codiceIsin and codiceMercato navigation arguments.
 * ProductBookViewModel is owned by this fragment and loads and publishes the book rows.
 * CompravenditaTitoliViewModel is shared across the navigation_compravendita_titoli graph and
 * supplies the order side for the toolbar title and titoloInfo for BookStateObserver.
 * onViewCreated shows the loading state, sets the title, registers every observer and the header
 * texts, and only then calls loadBooks, so results reach observers that are already attached.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.banking.mobile.ui.databinding.FragmentCompravenditaTitoliBookBinding
import app.trading.buysell.BaseBookFragment
import app.trading.buysell.BookArgs
import app.trading.buysell.BookLiveDataObserver
import app.trading.buysell.BookStateObserver
import app.trading.buysell.BookViewUpdater
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import app.banking.mobile.ui.views.book.BookItem
import app.banking.mobile.ui.views.book.BookItemListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductBookViewModel

class CompravenditaTitoliBookFragment : BaseBookFragment(R.layout.fragment_compravendita_titoli_book), BookItemListener {

    override val viewModel: ProductBookViewModel by viewModels()
    // Scoped to the navigation graph, but created with this fragment's default factory
    private val viewModelCompravendita: CompravenditaTitoliViewModel by navGraphViewModels(R.id.navigation_compravendita_titoli) { defaultViewModelProviderFactory }
    private val args: BookArgs by navArgs()
    lateinit var binding: FragmentCompravenditaTitoliBookBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCompravenditaTitoliBookBinding.bind(view)
        binding.bookView.setLoading(true)
        setupToolbar(
            this,
            viewModel.translate(
                if (viewModelCompravendita.navItemLive.value?.segnoOrdine == UiTitoloNavSegno.ACQUISTO)
                    getString(R.string.tol_acquisto_titolo_nav)
                else
                    getString(R.string.tol_vendita_titolo_nav)
            )
        )
        // Errors from the book item stream go to the activity-level handler built by handleError.
        observe(viewModel.bookItems(), handleError(requireActivity()))

        // Observe changes on book items
        observe(viewModel.books, BookLiveDataObserver(BookViewUpdater(binding.bookView)))
        // Observe changes on title info
        viewModelCompravendita.titoloInfo.observe(viewLifecycleOwner, BookStateObserver(this))
        // There are eight titles: num and quantity appear on both sides of the two volume titles,
        // followed by bid and ask. Some are passed as text and others are converted to String to
        // match the parameter types.
        binding.bookView.setHeaderTitles(
            textOf(R.string.belvarix_book_num_title),
            textOf(R.string.belvarix_book_quantity_title),
            textOf(R.string.belvarix_book_denari_volume_title).toString(),
            textOf(R.string.belvarix_book_lettere_volume_title).toString(),
            textOf(R.string.belvarix_book_quantity_title),
            textOf(R.string.belvarix_book_num_title),
            textOf(R.string.belvarix_book_bid_title).toString(),
            textOf(R.string.belvarix_book_ask_title).toString()
        )
        binding.bookView.setListener(this)

        viewModel.loadBooks(args.codiceIsin, args.codiceMercato)
    }

    override fun onItemSelected(item: BookItem) {
        // Nothing to do
    }

    override fun onItemRemoved(item: BookItem) {
        // Nothing to do
    }
}
