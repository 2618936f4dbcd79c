/*
 * Builds the pieces of the wallet search screen. Position sections inflate a card with one
 * clickable row for each matching dossier and one plain row for each matching security. Handlers
 * navigate to the founds detail destinations. Three live data sources bridge observable
 * properties: the parent's investment data, the view model's tags and its search query. Each is
 * paired with an observer that calls the fragment's renderPortfolio with the current query and
 * position, so a change to any one input re-renders with the current values of the others. The
 * text watcher writes the typed query into the view model, which feeds the search source.
 */
package it.torralin.hb3.evmera.ui.trading.asset.wallet

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.SecurityPosition
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import java.util.Locale

/** Base of the wallet's search: its view model's loading and errors observed with the screen's handler. */
abstract class BaseTradingFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    /**
     * Only forwards to BaseFragment's observeData, so the observing follows that method's
     * lifecycle and error rules.
     */
    fun <T> observeWithErrorHandling(data: LiveData<T>, observer: Observer<in T>) = observeData(data, observer)
}

/** What a section's row (its items, the row's index) or its title (the index -1) opens. */
typealias PositionHandler = (List<CDSPosizioneGlobaleTOLDettagliElemento>, Int) -> Unit

/**
 * A section of the position in the wallet's search: its title and total, its dossiers, mandates, policies or accounts
 * ([detailItems], those matching the search) and the securities matching it ([titles]); [detailTitles] are all of them.
 */
class PositionSection(
    val title: CharSequence,
    val balanceLabel: CharSequence,
    val total: Double?,
    val titles: List<SecurityPosition>? = null,
    val items: List<CDSPosizioneGlobaleTOLDettagliElemento>? = null,
    val detailItems: List<CDSPosizioneGlobaleTOLDettagliElemento>,
    val detailTitles: List<CDSPosizioneGlobaleTOLDettagliElemento>,
    val itemHandler: PositionHandler,
    val actionHandler: PositionHandler,
) {
    /**
     * Formats with Italian grouping and two decimals, then the currency, falling back to EUR when
     * it is null; e.g. 1234.5 with USD gives "1.234,50 USD". A null value gives "-".
     */
    private fun amount(value: Double?, currency: String? = "EUR") =
        value?.let { String.format(Locale.ITALY, "%,.2f %s", it, currency ?: "EUR") } ?: "-"

    /**
     * Inflates a new card on each call and appends it to parent; nothing here removes cards added
     * earlier.
     */
    fun attachTo(parent: ViewGroup) {
        val inflater = LayoutInflater.from(parent.context)
        val card = inflater.inflate(R.layout.trading_asset_card, parent, false)
        card.findViewById<TextView>(R.id.asset_card_title)!!.apply {
            text = title
            // The title passes the full detailTitles list, not the filtered detailItems, with
            // index -1.
            setOnClickListener { actionHandler(detailTitles, -1) }
        }
        card.findViewById<TextView>(R.id.asset_card_description)!!.text = balanceLabel
        card.findViewById<TextView>(R.id.asset_card_amount)!!.text = amount(total)
        val rows = card.findViewById<ViewGroup>(R.id.asset_card_rows)!!
        // Local helper that inflates a row without attaching it and then adds it to rows itself; a
        // null onClick leaves the row without a click listener.
        fun row(name: String?, value: String, onClick: (() -> Unit)?) {
            val row = inflater.inflate(R.layout.trading_asset_card_row, rows, false)
            row.findViewById<TextView>(R.id.asset_card_row_title)!!.text = name
            row.findViewById<TextView>(R.id.asset_card_row_amount)!!.text = value
            onClick?.let { click -> row.setOnClickListener { click() } }
            rows.addView(row)
        }
        // Dossier rows pass the filtered detailItems and their own position, so the index points
        // into detailItems. The name falls back to the code formatted by type when descrizione is
        // null.
        detailItems.forEachIndexed { index, item ->
            row(item.descrizione ?: item.codiceRapportoFormattatoPerTipo, amount(item.saldoDisponibile, item.divisa)) {
                itemHandler(detailItems, index)
            }
        }
        // Securities are flattened from each title's asset2 groups into their elements; a null
        // titles or asset2 adds no rows. These rows have no click and show controvalore with the
        // default EUR.
        titles.orEmpty().flatMap { it.asset2.orEmpty() }.flatMap { it.elements }.forEach { security ->
            row(security.descrizione, amount(security.controvalore), null)
        }
        parent.addView(card)
    }
}

/** The name of a securities' class (its raggruppamento code). */
class PositionFilterModel(private val viewModel: TradingWalletSearchViewModel) : (Int?) -> String? {
    override fun invoke(code: Int?): String? = code?.toString()
}

/** A dossier of the administered savings opens its securities. */
class PortfolioInfoHandler(
    private val fragment: TradingWalletSearchFragment,
    private val portafoglio: GlobalPositionTOL?,
    private val query: String,
) : PositionHandler {
    /**
     * Opens the single-dossier detail with the list as an array and the clicked index; preselect
     * is false.
     */
    override fun invoke(items: List<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int) {
        fragment.findNavController().navigate(
            R.id.navigation_asset_founds_detail, bundleOf("items" to items.toTypedArray(), "index" to index, "preselect" to false)
        )
    }
}

/** The administered savings' title opens the securities of every dossier. */
class PortfolioActionHandler(
    private val fragment: TradingWalletSearchFragment,
    private val portafoglio: GlobalPositionTOL?,
    private val query: String,
) : PositionHandler {
    /**
     * Passes -1 whatever index arrives, and targets the overall detail destination rather than the
     * single-dossier one.
     */
    override fun invoke(items: List<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int) {
        fragment.findNavController().navigate(
            R.id.navigation_asset_founds_overall_detail, bundleOf("items" to items.toTypedArray(), "index" to -1, "preselect" to false)
        )
    }
}

/** The sections' keys, in order. */
class SectionIndexes(private val fragment: TradingWalletSearchFragment) : Iterable<Int> {
    /**
     * Snapshots the keys of fragment.sections by position through size and keyAt, so the order is
     * that of keyAt.
     */
    override fun iterator(): Iterator<Int> = (0 until fragment.sections.size()).map { fragment.sections.keyAt(it) }.iterator()
}

class SearchTextWatcher(private val fragment: TradingWalletSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only afterTextChanged acts: it stores the whole text, with null turned into an empty string,
     * as the view model's searchQuery.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.searchQuery = s?.toString().orEmpty()
    }
}

/** The position of the graph's screens. */
class ParentStateSource(parentViewModel: TradingAssetFragmentViewModel) : MediatorLiveData<GlobalPositionTOL?>() {
    init {
        // Every emission of the parent's investmentData property is copied as this live data's
        // value.
        addSource(ObservableProperty.observe(parentViewModel::investmentData)) { value = it }
    }
}

class ParentStateObserver(
    private val viewModel: TradingWalletSearchViewModel,
    private val fragment: TradingWalletSearchFragment,
) : Observer<GlobalPositionTOL?> {
    /**
     * Pairs the new position with the view model's current search query.
     */
    override fun onChanged(value: GlobalPositionTOL?) = fragment.renderPortfolio(viewModel.searchQuery, value)
}

/** The sections shown (the tags). */
class ModelStateSource(viewModel: TradingWalletSearchViewModel) : MediatorLiveData<Map<String, Boolean>>() {
    init {
        // Every emission of the view model's tags is copied as this live data's value.
        addSource(ObservableProperty.observe(viewModel::tags)) { value = it }
    }
}

class ModelStateObserver(private val fragment: TradingWalletSearchFragment) : Observer<Map<String, Boolean>> {
    /**
     * The new tags are not passed on; the change only triggers a render with the current query and
     * the parent's investment data.
     */
    override fun onChanged(value: Map<String, Boolean>) =
        fragment.renderPortfolio(fragment.viewModel.searchQuery, fragment.parentViewModel.investmentData)
}

/** The text searched. */
class SearchStateSource(viewModel: TradingWalletSearchViewModel) : MediatorLiveData<String>() {
    init {
        // Every emission of the view model's searchQuery is copied as this live data's value.
        addSource(ObservableProperty.observe(viewModel::searchQuery)) { value = it }
    }
}

class SearchStateObserver(
    private val viewModel: TradingWalletSearchViewModel,
    private val fragment: TradingWalletSearchFragment,
) : Observer<String> {
    /**
     * Pairs the new query with the parent's current investment data.
     */
    override fun onChanged(value: String) = fragment.renderPortfolio(value, fragment.parentViewModel.investmentData)
}
