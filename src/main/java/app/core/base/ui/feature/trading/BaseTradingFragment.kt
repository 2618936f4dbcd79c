/*
 * Base fragment of the investments tab. onViewCreated binds the layout and builds the asset chart
 * with the subclass's dot configuration. It then wires the search button and the chart's click,
 * observes the view model's UI state, content visibility, position and carousel, and calls load
 * last. Each position update goes through showPosition, which either shows the placeholder and
 * calls onNoData, or fills the total and the pie and calls onChartDataReady. The binding lives
 * only between onViewCreated and onDestroyView, while the carousel adapter lives as long as the
 * fragment.
 */
package app.core.base.ui.feature.trading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.portfolio.position.GlobalPositionTOL
import app.ui.binding.FragmentTradingBinding
import app.ui.carousel2.ListItem
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import ca.cards.support.isDarkThemeOn
import com.github.mikephil.charting.data.PieEntry
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.TradingViewModel
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetChart

/**
 * The investments' tab: the total of the position, the pie of its asset classes with their legend,
 * the carousel of the securities' classes and of the highlighted securities; a placeholder when the
 * user has no investments. The subclass sets the legend's dots and the placeholder's image.
 */
abstract class BaseTradingFragment : BaseFragment(R.layout.fragment_trading) {

    abstract val dotConfiguration: TradingAssetChart.Configuration

    override val viewModel: TradingViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Null outside the view's lifetime, and cleared in onDestroyView.
     */
    private var binding: FragmentTradingBinding? = null

    /**
     * Set in onViewCreated; reading it before then throws, as it is lateinit.
     */
    lateinit var chart: TradingAssetChart

    /**
     * Created once with the fragment and attached to each new carousel view, so it keeps its last
     * list across view recreation.
     */
    private val carouselAdapter = CarouselAdapter()

    /**
     * Throws IllegalStateException with this message when called before onViewCreated or after
     * onDestroyView.
     */
    fun requireBinding(): FragmentTradingBinding = checkNotNull(binding) { "The view of $this is not created" }

    fun requireViewModel(): TradingViewModel = viewModel

    /** Fits the placeholder's image to the screen. */
    abstract fun adjustPlaceholderImage()

    abstract fun setFabVisible(show: Boolean)

    /** Called when the user has no investments to show. */
    abstract fun onNoData()

    /** Called once the pie shows the position [data] as [pieEntries]. */
    abstract fun onChartDataReady(data: GlobalPositionTOL?, pieEntries: List<PieEntry>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the binding in the field and keeps a local non-null copy for the listeners and
        // observers below.
        val binding = FragmentTradingBinding.bind(view).also { binding = it }
        // The current theme is handed to the view model before load is called at the end.
        viewModel.isDarkMode = requireContext().isDarkThemeOn()
        binding.tradingTitle.text = translate(R.string.trading_title)
        binding.placeholderLayout.placeholderText.text = translate(R.string.trading_placeholder_text)
        chart = TradingAssetChart(binding.tradingChartRoot, requireContext(), dotConfiguration)
        binding.tradingCarousel.adapter = carouselAdapter
        // The button opens the securities' search.
        setFabVisible(true)
        binding.fab.setOnClickListener { findNavController().navigate(R.id.trading_search_navigation) }
        // The pie opens the position per dossier (its sections' cards, a dossier's securities).
        binding.tradingChartRoot.root.setOnClickListener {
            // The asset screen opens with fixed arguments: dossier and overall set to true, and
            // index -1.
            findNavController().navigate(R.id.trading_asset_navigation, bundleOf("dossier" to true, "overall" to true, "index" to -1))
        }

        // Errors carried by the UI state are routed to the activity's error handling.
        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        // A null value counts as hidden.
        viewModel.contentVisible.observe(viewLifecycleOwner) { binding.tradingContent.isVisible = it == true }
        viewModel.position.observe(viewLifecycleOwner) { showPosition(it) }
        // A null carousel list is submitted as empty, which clears the cards.
        observe(viewModel::tradingCarousel) { carouselAdapter.submit(it.orEmpty()) }
        viewModel.load()
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself lives on.
        binding = null
        super.onDestroyView()
    }

    private fun showPosition(data: GlobalPositionTOL?) {
        val binding = requireBinding()
        // The position counts as present only when it is non-null and hasInvestments is exactly
        // true; a false or not-yet-set flag shows the placeholder.
        val noData = data == null || viewModel.hasInvestments.value != true
        binding.placeholderLayout.root.isVisible = noData
        if (noData) {
            // The content is hidden here too, overriding contentVisible for this update.
            binding.tradingContent.isVisible = false
            adjustPlaceholderImage()
            onNoData()
            return
        }
        // data is non-null past the early return, and a missing total balance is shown as zero.
        binding.tradingTotal.text = viewModel.formatCurrency(data!!.totalBalance ?: 0.0)
        // Each asset class becomes a PieEntry holding its value as a float, its label as text and
        // the Double value as entry data. For example, a class of 1234.5 gives an entry of
        // 1234.5f.
        val entries = viewModel.assetClasses(data).map { (label, value) -> PieEntry(value.toFloat(), label.toString(), value) }
        // The pie's data and its legend are filled with the same entries by casting the given list
        // to MutableList and adding to it; each value label is formatted as currency.
        chart.bindData(
            data = { (it as MutableList<PieEntry>).addAll(entries) },
            legendData = { (it as MutableList<PieEntry>).addAll(entries) },
            applyValue = { view, value, _ -> view.text = viewModel.formatCurrency(value) }
        )
        // The subclass hook runs only on this path, after the pie has been bound.
        onChartDataReady(data, entries)
    }

    /** The carousel's cards. */
    private class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.Holder>() {
        private var items: List<ListItem> = emptyList()

        /**
         * The whole list is replaced and every card is redrawn.
         */
        fun submit(list: List<ListItem>) {
            items = list
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The non-null assertions make a missing id in the item layout fail when the holder is
             * created.
             */
            val title: TextView = view.findViewById<TextView>(R.id.carousel_item_title)!!
            val subtitle: TextView = view.findViewById<TextView>(R.id.carousel_item_subtitle)!!
            val amount: TextView = view.findViewById<TextView>(R.id.carousel_item_amount)!!
            val percentage: TextView = view.findViewById<TextView>(R.id.carousel_item_percentage)!!
            /**
             * The item layout's own background, restored when an item has no colour, because
             * holders are reused.
             */
            val defaultBackground = view.background
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.trading_carousel_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.subtitle.text = item.subtitle
            // Visibility is set on every bind, so a reused holder does not keep a hidden or empty
            // subtitle from a previous item.
            holder.subtitle.isVisible = item.subtitle != null
            holder.amount.text = item.amount
            holder.percentage.text = item.percentage
            // A non-null colour string is parsed with Color.parseColor, for example "#RRGGBB",
            // while a null colour restores the default background.
            holder.itemView.background = item.color?.let { ColorDrawable(Color.parseColor(it)) } ?: holder.defaultBackground
        }
    }
}
