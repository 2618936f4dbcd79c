package app.main.shared.core.ui.ordini

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.main.shared.core.databinding.FragmentOrdiniTitoliBinding
import app.main.shared.core.ui.ordini.adapter.OrdiniTitoliAdapter
import app.screens.ordinititoli.filter.OrdiniTitoliFilterArgs
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.formatAmount
import core.android.main.ui.features.ordinititoli.list.OrdineListItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.ordinititoli.OrdiniTitoliFragment
import it.torralin.hb3.evmera.ui.ordinititoli.OrdiniTitoliViewModel
import it.torralin.hb3.evmera.ui.ordinititoli.toOrdineDetail
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import java.time.format.DateTimeFormatter

/** The dossiers' cards into the carousel; the orders of the card in view (the first at the start) are loaded. */
class AccountCardsObserver(
    private val viewModel: OrdiniTitoliViewModel,
    private val fragment: OrdiniTitoliFragment,
) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        val carousel = fragment.accountCardCarousel ?: return
        carousel.setCards(value)
        (carousel.selectedCard ?: value.firstOrNull())?.let { viewModel.loadOrders(it.id, viewModel.lastOrderId) }
    }
}

/** A change of the cards' colours (and the start) loads the dossiers' cards again. */
class DataSourceProvider(private val viewModel: OrdiniTitoliViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) = viewModel.loadAccounts()
}

/** The filter of the orders (states and period). */
class FilterButtonClickListener(
    private val binding: FragmentOrdiniTitoliBinding,
    private val fragment: OrdiniTitoliFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        fragment.findNavController().navigate(
            R.id.action_navigation_ordini_titoli_to_navigation_ordini_titoli_filter,
            OrdiniTitoliFilterArgs(viewModel.defaultFilter, viewModel.filter).toBundle()
        )
    }
}

/** The orders' rows into the list. */
class FragmentNavigator(private val fragment: OrdiniTitoliFragment) : (List<OrdineListItem>) -> Unit {
    override fun invoke(items: List<OrdineListItem>) {
        (fragment.bottomSheetBinding.ordiniTitoliList.adapter as OrdiniTitoliAdapter).submitList(items)
    }
}

/** Opens the detail of the order picked in the list; a revocable one with its revocation. */
class NavigationObserver(
    private val viewModel: OrdiniTitoliViewModel,
    private val fragment: OrdiniTitoliFragment,
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val ordine = viewModel.selectedItem ?: return
        with(fragment) {
            findNavController().navigateToDetail(ordine.toOrdineDetail(), ordine.revocabile == true)
        }
    }
}

/** An order's row: security, sign and quantity, date, state and amount. */
class OrdiniBinder(private val list: RecyclerView) {
    fun bind(view: View, item: OrdineListItem) {
        val ordine = item.ordine
        val sign = if (ordine.segno == "V") "Vendita" else "Acquisto"
        view.findViewById<TextView>(R.id.ordine_title)!!.text = ordine.descTitolo ?: ordine.codiceIsin
        view.findViewById<TextView>(R.id.ordine_subtitle)!!.text =
            listOfNotNull(sign, ordine.quantita?.let { "%.0f".format(it) }, ordine.data?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
                .joinToString(" - ")
        // The state as the filter names it ("trading.statoOrdini." + the bank's code).
        view.findViewById<TextView>(R.id.ordine_state)!!.text =
            AppContainer.from(view.context).get(TranslateUseCase::class.java).execute("trading.statoOrdini.${ordine.stato}")
        view.findViewById<TextView>(R.id.ordine_amount)!!.text =
            ordine.controvaloreTotale.formatAmount(currency = ordine.divisa ?: "EUR")
    }
}

/** A tap on an order opens its detail. */
class OrdiniItemClickListener(private val fragment: OrdiniTitoliFragment) : (OrdineListItem) -> Unit {
    override fun invoke(item: OrdineListItem) = fragment.viewModel.selectOrder(item.ordine)
}

/** A long press on an order opens its detail too. */
class OrdiniLongClickListener(private val fragment: OrdiniTitoliFragment) : (OrdineListItem) -> Unit {
    override fun invoke(item: OrdineListItem) = fragment.viewModel.selectOrder(item.ordine)
}

/** Once laid out, the bottom sheet starts below the dossiers' carousel. */
class SheetPostRunnable(
    private val sheet: CDSBottomSheet,
    private val binding: FragmentOrdiniTitoliBinding,
    private val fragment: OrdiniTitoliFragment,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        sheet.setPeekHeight(binding.root.height - binding.accountCardCarousel.bottom)
    }
}
