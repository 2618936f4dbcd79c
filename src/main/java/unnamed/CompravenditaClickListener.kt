/*
 * Handles the securities order form's button clicks, one instance per button, chosen by kind. Each
 * click either calls a view model action or navigates, and kind 2 only sets a live value for an
 * observer to act on.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.trading.buysell.BookArgs
import app.trading.buysell.CompravenditaTitoliFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavDocumenti

/**
 * The order form's buttons: kind 0 has the bank check the order, 1 opens the additional
 * conditions, 2 the documents to see, 3 the security's KIID, 4 the book.
 */
class CompravenditaClickListener(private val kind: Int, private val fragment: CompravenditaTitoliFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        // Any kind outside 0 to 4 throws on the click, not at construction.
        when (kind) {
            0 -> viewModel.checkOrder()
            1 -> fragment.findNavController()
                .navigate(R.id.action_navigation_compravendita_titoli_start_to_navigation_compravendita_titoli_condizioni)
            2 -> viewModel.docsDataNav.value = UiTitoloNavDocumenti.VISUALIZZA
            3 -> viewModel.loadKiid()
            // When navItemLive holds no item, the book opens with a null bundle, so no ISIN or
            // market is passed.
            4 -> fragment.findNavController()
                .navigate(R.id.action_navigation_compravendita_titoli_start_to_navigation_compravendita_titoli_book, viewModel.navItemLive.value?.let {
                    BookArgs(it.codiceIsin, it.codiceMercato).toBundle()
                })
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
