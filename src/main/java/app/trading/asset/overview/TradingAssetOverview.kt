package app.trading.asset.overview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.domain.position.GlobalPosition
import app.ui.fragment.BaseFragment
import com.github.mikephil.charting.data.PieEntry
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento

/** Base of the position's screens: the download menu and the cards of the position's sections. */
abstract class BaseTradingFragment(@LayoutRes layout: Int) : BaseFragment(layout) {

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.download_menu, menu)
    }

    fun <T> observeSource(source: LiveData<T>, observer: Observer<in T>) = observeData(source, observer)

    /**
     * The card of a section of the position: its title, its balance under [description], one row for each of
     * [indicatori] (a dossier, mandate, policy or account) coloured by [getFloatingGridColor]; a row opens its
     * detail through [navigateToDetail] (the items, the row's index, whether the dossiers' view is on).
     */
    class InvestmentCard(
        val title: CharSequence,
        val description: CharSequence,
        val saldo: Double?,
        val titleForUtile: List<CDSPosizioneGlobaleTOLDettagliElemento>? = null,
        val getFloatingGridColor: (Long?) -> Int,
        val colorBarRatio: Boolean = false,
        val displayTapToSelect: ((Boolean) -> Unit)? = null,
        val selectedIndices: List<CDSPosizioneGlobaleTOLDettagliElemento>,
        val indicatori: List<CDSPosizioneGlobaleTOLDettagliElemento>,
        val navigateToDetail: (List<CDSPosizioneGlobaleTOLDettagliElemento>, Int, Boolean) -> Unit,
    ) {
        fun attachTo(parent: ViewGroup) {
            val card = LayoutInflater.from(parent.context).inflate(R.layout.trading_asset_card, parent, false)
            card.findViewById<TextView>(R.id.asset_card_title)!!.text = title
            card.findViewById<TextView>(R.id.asset_card_description)!!.text = description
            card.findViewById<TextView>(R.id.asset_card_amount)!!.text = saldo?.let { String.format(java.util.Locale.ITALY, "%,.2f", it) } ?: "-"
            val rows = card.findViewById<ViewGroup>(R.id.asset_card_rows)!!
            indicatori.forEachIndexed { index, item ->
                val row = LayoutInflater.from(parent.context).inflate(R.layout.trading_asset_card_row, rows, false)
                row.findViewById<View>(R.id.asset_card_row_color)!!.setBackgroundColor(getFloatingGridColor(item.codiceRapporto))
                row.findViewById<TextView>(R.id.asset_card_row_title)!!.text = item.descrizione ?: item.codiceRapportoFormattatoPerTipo
                row.findViewById<TextView>(R.id.asset_card_row_amount)!!.text =
                    item.saldoDisponibile?.let { String.format(java.util.Locale.ITALY, "%,.2f %s", it, item.divisa ?: "EUR") } ?: "-"
                row.setOnClickListener { navigateToDetail(indicatori, index, colorBarRatio) }
                rows.addView(row)
            }
            parent.addView(card)
        }
    }
}

/** The position's observer of a Boolean (0 the chart's reveal, 1 the search button). */
typealias TradingAssetObserver = unnamed.TradingAssetChartObserver<Boolean>

/** The key of an account item: its formatted code. */
val CDSPosizioneGlobaleTOLDettagliElemento.accountKey: String? get() = codiceRapportoFormattatoPerTipo

/** Hands each loaded position to the screen, with the amounts masked as the user chose. */
class GlobalPositionObserver(
    private val viewModel: TradingAssetFragmentViewModel,
    private val fragment: AbstractTradingAssetFragment,
) : Observer<GlobalPosition?> {
    override fun onChanged(value: GlobalPosition?) = fragment.updateTradingData(value, !viewModel.isAmountVisible())
}

/** The amounts' visibility: the position is shown again, masked or not. */
class AssetStateSource(viewModel: TradingAssetFragmentViewModel) : MediatorLiveData<Boolean>() {
    init {
        viewModel.amountVisibility?.let { source -> addSource(source) { value = it } }
    }
}

class AssetStateObserver(
    private val viewModel: TradingAssetFragmentViewModel,
    private val fragment: AbstractTradingAssetFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        viewModel.getGlobalPosition().value?.let { fragment.updateTradingData(it, !viewModel.isAmountVisible()) }
    }
}

/** Whether the search button shows: the position is loaded and the user may trade. */
class ChartStateSource(viewModel: TradingAssetFragmentViewModel) : MediatorLiveData<Boolean>() {
    init {
        addSource(viewModel.positionUpdates) { value = it == true && viewModel.isEnabledTrading }
    }
}

/** Whether the user has investments to show. */
class DossierStateSource(viewModel: TradingAssetFragmentViewModel) : MediatorLiveData<Boolean>() {
    init {
        addSource(viewModel.tradingFoundLiveData) { value = it }
    }
}

/** Shows the position, or the placeholder of a user without investments. */
class DossierStateObserver(private val fragment: AbstractTradingAssetFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        with(fragment.binding) {
            investmentsCardsLayout.isVisible = value
            tradingNoFoundView.loadFrameNotFound.isVisible = !value
        }
    }
}

/** The placeholder's link: the bank's customer service. */
class MoreInfoClickListener(private val fragment: AbstractTradingAssetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.navigation_contacts_call_center)
    }
}

/** The policies' rows take the colour of the policies' slice of the pie. */
class InsuranceColorProvider(
    private val fragment: AbstractTradingAssetFragment,
    private val entries: List<PieEntry>,
) : (Long?) -> Int {
    override fun invoke(id: Long?): Int {
        val slice = entries.indexOfFirst { it.label == fragment.translate(R.string.patrimonio_info_polizzeefondipensione_label).toString() }
        return fragment.chart.binding.tradingChart.data?.dataSet?.getColor(slice.coerceAtLeast(0)) ?: Color.GRAY
    }
}

/** A policy's row opens its detail (its name and id). */
class InsuranceDetailNavigator(
    private val fragment: AbstractTradingAssetFragment,
    private val entries: List<PieEntry>,
) : (List<CDSPosizioneGlobaleTOLDettagliElemento>, Int, Boolean) -> Unit {
    override fun invoke(items: List<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int, dossier: Boolean) {
        val item = items[if (index == -1) 0 else index]
        fragment.findNavController().navigate(
            R.id.action_navigation_asset_to_navigation_asset_insurance_detail,
            bundleOf("detailName" to item.descrizione, "detailId" to item.codiceRapporto.toString())
        )
    }
}

private fun foundsArguments(items: Array<CDSPosizioneGlobaleTOLDettagliElemento>, index: Int, preselect: Boolean): Bundle =
    bundleOf("items" to items, "index" to index, "preselect" to preselect)

/** From the position to the securities of the dossier tapped. */
class DossierFoundsDirections(
    val items: Array<CDSPosizioneGlobaleTOLDettagliElemento>,
    val index: Int,
    val preselect: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.action_navigation_asset_to_navigation_asset_founds_detail
    override val arguments: Bundle get() = foundsArguments(items, index, preselect)
}

/** From the position to the securities of every dossier, the one tapped selected. */
class FoundsDirections(
    val items: Array<CDSPosizioneGlobaleTOLDettagliElemento>,
    val index: Int,
    val preselect: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.action_navigation_asset_to_navigation_asset_founds_overall_detail
    override val arguments: Bundle get() = foundsArguments(items, index, preselect)
}
