/*
 * Redraws the funds overview each time the observed value changes. The value is read as an
 * InvestimentiPerDossier, and its asset elements feed the profit total, the pie slices and their
 * colors, and the list adapter, all in the same order. The fragment's binding, view model and
 * arguments are read on every change, so the binding must exist when the observer fires.
 */
package app.trading.asset.founds.nav

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import app.portfolio.position.AssetElement
import app.portfolio.position.InvestimentiPerDossier
import app.ui.fragment.util.setCurrencyFormattedText
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsOverallDetailFragment
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColor
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColorPerTipo

class TradingAssetFoundsChartObserver<T> (val overallDetailFragment: TradingAssetFoundsOverallDetailFragment) :Observer<T> {
    override fun onChanged(t: T) {
        // A null value gives a zero total, an empty chart and an empty list. A value of any other
        // type fails the cast.
        val investimentiPerDossier = t as InvestimentiPerDossier?
        overallDetailFragment.binding.profitValue.setCurrencyFormattedText(
            viewModel = overallDetailFragment.viewModel,
            param = (investimentiPerDossier?.assetElements ?: emptyList()).sumOf { it.plusMinus ?: 0.0 },
            displayPlus = true, displayCurrency = true
        )

        // Entry i is built from element i, so pie indices, colors and adapter positions line up. A
        // null amount is drawn as a zero slice.
        val pieEntries = investimentiPerDossier?.assetElements?.map {
            PieEntry(
                it.amount?.toFloat() ?: 0f,
                it.description,
                it
            )
        } ?: emptyList()
        val dataSet = PieDataSet(pieEntries, "")

        /// colori della legenda
        val colors = dataSet.values.map { datum ->
            (datum.data as AssetElement).let {
                // The match is on false, so a null tradable goes to the per-type palette. Grouping
                // defaults to 1 there and to 0 for non-tradable elements.
                val pair = when (it.tradable) {
                    false -> (it.grouping ?: 0) to PatrimonioInvestimentiColor.Companion::getResourceByCode
                    else -> (it.grouping ?: 1) to PatrimonioInvestimentiColorPerTipo.Companion::getResourceByCode
                }
                // The palette function returns a resource id, which is resolved to a color int
                // against the chart's context.
                val color = pair.let { (code, function) ->
                    ContextCompat.getColor(
                        overallDetailFragment.binding.pieChart.context,
                        function(code)
                    )
                }
                return@map color
            }
        }
        dataSet.colors = colors
        dataSet.sliceSpace = 1f
        dataSet.valueTextColor = Color.WHITE
        dataSet.valueTextSize = 10f
        dataSet.sliceSpace = 1f
        dataSet.setDrawValues(false)
        overallDetailFragment.binding.pieChart.setDrawEntryLabels(false)
        val pieData = PieData(dataSet)
        overallDetailFragment.binding.pieChart.data = pieData

        // gestione del selezionato
        val selected = overallDetailFragment.arguments?.getInt("index") ?: -1
        if (overallDetailFragment.arguments?.getBoolean("preselect") == true && selected > -1) {
            if (overallDetailFragment.binding.pieChart.data.dataSetCount <= 0) {
                overallDetailFragment.binding.pieChart.highlightValue(null, true)
            } else {
                // For a pie chart, x is the slice index, y is left as NaN and data set 0 is
                // targeted. Passing true also notifies the chart's selection listener.
                val highLighted = Highlight(selected.toFloat(), Float.NaN, 0)
                overallDetailFragment.binding.pieChart.highlightValue(highLighted, true)
            }
        } else {
            overallDetailFragment.binding.pieChart.highlightValue(null, true)
        }

        overallDetailFragment.binding.pieChart.invalidate()

        // lista
        (overallDetailFragment.binding.assetRecycler.adapter as TradingAssetFoundsChartAdapter)
            .setItems(investimentiPerDossier?.assetElements ?: emptyList());
    }
}
