/*
 * Shows the budget screen: the totals, a pie or histogram of the outcomes, and a category list,
 * all fed by observing the view model. The view model is shared across the bilancio navigation
 * graph, so the filter and category screens work on the same state. The filter screen reports back
 * through a fragment result, which sets the filter and reloads the data. Data is loaded in
 * onCreate only when the view model has none, and the chart toggle only switches which chart is
 * visible.
 */
package it.torralin.hb3.evmera.ui.bilancio

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.bilancio.base.outcome.CategoryAdapter
import app.bilancio.base.outcome.CategoryItem
import app.bilancio.category.BilancioCategoryArgs
import app.bilancio.filter.BilancioFilterArgs
import app.common.toRelationshipList
import app.domain.models.widgets.BilancioItem
import app.ui.binding.FragmentBilancioBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.format
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bilancio.BilancioViewModel.Companion.FILTER_DEFAULT
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryParam
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter

/**
 * The budget: the incomes and outcomes of the filter's period and accounts, the outcomes by category as a
 * pie (or incomes against outcomes by month as a histogram) and as a list; a category opens its movements,
 * the filter button the filter (its result comes back under "bilancio_filter_request_key").
 */
class BilancioFragment : BaseFragment(R.layout.fragment_bilancio) {

    /**
     * Scoped to the bilancio_navigation graph, so the instance outlives this fragment's view while
     * the user moves to the filter or a category and back.
     */
    override val viewModel: BilancioViewModel by navGraphViewModels(R.id.bilancio_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentBilancioBinding

    private val adapter = CategoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view. A result hands the parcelable, which
        // may be null, to setBalanceFilterOrDefault, then refreshes the applied flag and reloads
        // the data.
        setFragmentResultListener("bilancio_filter_request_key") { _, bundle ->
            @Suppress("DEPRECATION")
            viewModel.setBalanceFilterOrDefault(bundle.getParcelable<BilancioFilter>("bilancioFilter"))
            viewModel.updateFilterApplied()
            viewModel.loadData()
        }
        // Skips the load when the shared view model already holds data, so coming back to this
        // screen does not fetch it again.
        if (viewModel.balanceData == null) viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBilancioBinding.bind(view)
        setupToolbar(getLocalizedText(R.string.bilancio_nav_bilancio))
        binding.bilancioFilterButton.text = getLocalizedText(R.string.bilancio_button_filtri)
        binding.bilancioPieButton.text = getLocalizedText(R.string.bilancio_chart_categorie)
        binding.bilancioHistogramButton.text = getLocalizedText(R.string.bilancio_chart_entrateuscite)
        binding.bilancioCategoryList.adapter = adapter
        adapter.onItemClick = { openCategory(it) }
        binding.bilancioFilterButton.setOnClickListener { openFilter() }
        binding.bilancioChartToggle.addOnButtonCheckedListener { _, id, checked ->
            if (checked) showChart(if (id == R.id.bilancioHistogramButton) ChartType.HISTOGRAM else ChartType.PIE)
        }
        // Checking the pie button fires the listener only when the button's state changes, so
        // showChart is also called directly to show the pie when the button was already checked.
        binding.bilancioChartToggle.check(R.id.bilancioPieButton)
        showChart(ChartType.PIE)

        observe(viewModel::balanceFilter) { filter ->
            binding.bilancioPeriod.text = filter.getDisplayLabel(viewModel.currentLanguage)
            // A null relationship means all accounts, shown with the localized "all" label.
            binding.bilancioAccount.text = filter.relationship?.displayLabel ?: getLocalizedText(R.string.bilancio_info_tutti_label)
        }
        observe(viewModel::filterApplied) { binding.bilancioFilterButton.isSelected = it == true }
        // Missing totals show as 0.0, formatted with the view model's locale.
        observe(viewModel::balanceData) { balance ->
            binding.bilancioIncomes.text = "${getLocalizedText(R.string.bilancio_info_entrate_label)} ${format(balance?.totEntrate ?: 0.0, viewModel.locale)} EUR"
            binding.bilancioOutcomes.text = "${getLocalizedText(R.string.bilancio_info_uscite_label)} ${format(balance?.totUscite ?: 0.0, viewModel.locale)} EUR"
        }
        observe(viewModel::firstOutcomes) { entries ->
            binding.bilancioPieChart.setData(PieData(PieDataSet(entries ?: emptyList(), "").apply {
                // Each slice takes the colour string of its BilancioItem. A missing item, a
                // missing colour, or a string that Color.parseColor rejects falls back to gray,
                // and an empty entry list still gets one gray colour.
                colors = entries.orEmpty().map { entry ->
                    (entry.data as? BilancioItem)?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
                }.ifEmpty { listOf(Color.GRAY) }
            }))
        }
        observe(viewModel::histogramOutcomes) { binding.bilancioBarChart.setData(it) }
        observe(viewModel::allOutcomes) { items ->
            adapter.items = items.orEmpty()
            // The adapter is told the whole list changed, so every row is redrawn on each update.
            adapter.notifyDataSetChanged()
        }
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
    }

    private fun showChart(type: ChartType) {
        binding.bilancioPieChart.visibility = if (type == ChartType.PIE) View.VISIBLE else View.GONE
        binding.bilancioBarChart.visibility = if (type == ChartType.HISTOGRAM) View.VISIBLE else View.GONE
    }

    private fun openFilter() {
        // A null service report gives the filter an empty account list.
        val relationships = viewModel.serviceReport.orEmpty().toRelationshipList().toTypedArray()
        findNavController().navigate(
            R.id.bilancioFilterFragment,
            BilancioFilterArgs(relationships, FILTER_DEFAULT, viewModel.balanceFilter).toBundle()
        )
    }

    /** The category's movements, with what it spent, its share and the total of the outcomes. */
    private fun openCategory(item: CategoryItem) {
        // Matches the tapped row to an outcome by comparing categoryId as text with the row id. A
        // missing balance, no match, or a null categoryId ends the tap with no navigation.
        val balance = viewModel.balanceData ?: return
        val category = balance.outcomes?.firstOrNull { it.categoryId?.toString() == item.id } ?: return
        // A missing spent value, share or total becomes 0.0, and a missing name becomes an empty
        // string.
        val param = BilancioCategoryParam(
            category.categoryId ?: return,
            category.name.orEmpty(),
            category.spentValue ?: 0.0,
            category.perc ?: 0.0,
            balance.totUscite ?: 0.0,
            viewModel.balanceFilter
        )
        // Set before navigating, so the chosen category is held on the graph-scoped view model
        // when the new screen opens.
        viewModel.selectedItem = category
        findNavController().navigate(R.id.bilancioCategoryFragment, BilancioCategoryArgs(param).toBundle())
    }
}
