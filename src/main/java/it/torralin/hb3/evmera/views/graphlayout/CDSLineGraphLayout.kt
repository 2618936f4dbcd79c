/*
 * A card that draws a line chart over time, with range tabs, label and value pairs, a loading
 * shimmer and a placeholder for empty data. init inflates the layout into the card, binds every
 * child by ID and styles the chart once. setData then loads the entries and sizes the x-axis
 * labels. setValues, hideIfNoValue and hasData all feed refreshVisibility, which hides each pair
 * whose value is blank and shows the chart only when there is data. setLoading swaps the chart and
 * placeholder for the shimmer.
 */
package it.torralin.hb3.evmera.views.graphlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CdsLineGraphLayoutBinding
import app.ui.binding.LoadingLayoutGraphBinding
import app.ui.list.GraphMarkerView
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.card.MaterialCardView
import it.torralin.evmera.desio.brianza.R
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class CDSLineGraphLayout(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {

    /**
     * Reads each x value as whole epoch seconds and formats it in the device's time zone. Without
     * a formatter it falls back to the raw float text. For example, 86400f with pattern dd/MM
     * gives 02/01 in UTC.
     */
    class DateTimeValueFormatter : ValueFormatter() {

        var formatter: DateTimeFormatter? = null
        override fun getFormattedValue(value: Float): String {
            return formatter?.let { formatter ->
                return OffsetDateTime.ofInstant(
                    Instant.ofEpochSecond(
                        value.toLong()
                    ), ZoneId.systemDefault()
                ).format(formatter)
            } ?: value.toString()
        }
    }

    private val binding: CdsLineGraphLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching and then added to this card by hand. The cast
        // relies on the layout's root being a MaterialCardView.
        val parent = inflater.inflate(R.layout.cds_line_graph_layout, this, false).apply {
            addView(this)
        } as MaterialCardView

        // Looks up a view of the inflated layout, failing when the layout lacks it
        fun <V : View> findRequiredView(id: Int): V = parent.findViewById<V>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        binding = CdsLineGraphLayoutBinding(
            parent,
            findRequiredView(R.id.graphAdditionalMessage),
            findRequiredView(R.id.graphContainer),
            findRequiredView(R.id.graphDataRangeChooser),
            findRequiredView(R.id.graphEmphasizedValueLabelsBarrier),
            findRequiredView(R.id.graphEmphasizedValuesBarrier),
            findRequiredView(R.id.graphLeftValue),
            findRequiredView(R.id.graphLeftValueLabel),
            findRequiredView(R.id.graphLineChart),
            findRequiredView(R.id.graphMessageBarrier),
            findRequiredView(R.id.graphMessageLabel),
            findRequiredView(R.id.graphMessageValue),
            findRequiredView(R.id.graphRightValue),
            findRequiredView(R.id.graphRightValueLabel),
            findRequiredView<ShimmerFrameLayout>(R.id.loading_layout_graph).let {
                LoadingLayoutGraphBinding(it, it)
            },
            findRequiredView(R.id.placeholder_chart)
        )
        // Styling is applied once here: x labels at the bottom with the first and last kept inside
        // the chart, a marker view, and no grid lines, right axis, description or legend.
        binding.graphLineChart.apply {
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setAvoidFirstLastClipping(true)
            marker = GraphMarkerView(context)
            xAxis.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.labelTextColor)
            axisLeft.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.labelTextColor)
            xAxis.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false
            description.isEnabled =
                false
            legend.isEnabled = false
        }
    }

    /**
     * Setting either property reruns refreshVisibility, so the change shows at once. hasData is
     * written only by setData.
     */
    var hideIfNoValue = true
        set(value) {
            field = value
            refreshVisibility()
        }
    var hasData = false
        private set(value) {
            field = value
            refreshVisibility()
        }

    /**
     * Tabs are added in label order, and a tab is selected as it is added only when the chooser
     * has no tabs yet. The listener is attached after the tabs, so that initial selection is not
     * reported to it.
     */
    fun <T> setRanges(
        rangeLabels: Collection<CharSequence>,
        ranges: Array<out T>,
        onRangeSelect: (range: T?) -> Unit
    ) {
        binding.graphDataRangeChooser.run {
            rangeLabels.forEach {
                val tab = newTab()
                tab.setText(it)
                addTab(tab, tabCount == 0)
            }
            val listener = RangeSelectListener(ranges, onRangeSelect)
            addOnTabSelectedListener(listener)
        }
    }


    fun setData(graphDataPackage: GraphDataPackage) {
        val lineDataSet = LineDataSet(graphDataPackage.entries, "").apply {
            setColor(androidx.core.content.ContextCompat.getColor(context, R.color.lineChart))
            fillDrawable = context.getDrawable(R.drawable.line_chart_gradient)
            setDrawFilled(true)
            setDrawValues(false)
            setDrawCircles(false)
            highLightColor = 0
        }
        binding.graphLineChart.apply {
            data = LineData(lineDataSet)
            // An empty entry list leaves hasData false, which hides the chart.
            hasData = graphDataPackage.entries.isNotEmpty()
            val formatter = graphDataPackage.datePattern?.let {
                DateTimeFormatter.ofPattern(it)
            }
            // A single DateTimeValueFormatter is kept on the axis and only its pattern is swapped.
            // A null datePattern therefore leaves raw numbers as labels.
            if (xAxis.valueFormatter !is DateTimeValueFormatter)
                xAxis.valueFormatter = DateTimeValueFormatter()
            (xAxis.valueFormatter as DateTimeValueFormatter).formatter = formatter
            val lineCount = (data as LineData).entryCount
            // As many labels as fit the axis width, each taking 1.5 times the first label's width
            xAxis.setLabelCount(
                if (lineCount <= 2) 2
                else Rect().also {
                    @SuppressLint("DrawAllocation")
                    val maxVal = xAxis.getFormattedLabel(0)
                    rendererXAxis.paintAxisLabels.getTextBounds(
                        maxVal,
                        0,
                        maxVal.length,
                        it
                    )
                }.width()
                    .times(1.5f)
                    .let { samplePointWidth ->
                        val axisWidth = viewPortHandler.contentRect.width()
                        // For example, a 60 px first label on a 900 px content width gives 900 /
                        // 90 = 10 labels. A zero width gives null, which falls back to 2, as do
                        // two or fewer entries. The true argument makes the chart use exactly that
                        // count.
                        if (samplePointWidth > 0) axisWidth.div(samplePointWidth).toInt() else null
                    } ?: 2, true
            )
            invalidate()
        }
    }

    /**
     * Labels and values are separate GraphAddons: labels carry placeholder and values carry
     * additionalMessage. getLabels and getValues read back the same fields.
     */
    fun setLabels(value: GraphAddons) {
        with(binding) {
            graphLeftValueLabel.text = value.left
            graphRightValueLabel.text = value.right
            graphMessageLabel.text = value.message
            placeholderChart.text = value.placeholder
        }
    }

    /**
     * Visibility depends on the values, so it is refreshed after the texts change. setLabels needs
     * no refresh because the blank checks read only values.
     */
    fun setValues(value: GraphAddons) {
        with(binding) {
            graphLeftValue.text = value.left
            graphRightValue.text = value.right
            graphMessageValue.text = value.message
            graphAdditionalMessage.text = value.additionalMessage
        }
        refreshVisibility()
    }

    /**
     * Leaving loading shows either the chart or the placeholder based on hasData, so the data set
     * before this call decides which one appears.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.graphLineChart.visibility = View.INVISIBLE
            binding.placeholderChart.visibility = View.INVISIBLE
            binding.loadingLayoutGraph.loadingLayoutGraphParent.visibility = View.VISIBLE
        } else {
            binding.graphLineChart.visibility = if (hasData) View.VISIBLE else View.INVISIBLE
            binding.placeholderChart.visibility = if (hasData) View.GONE else View.VISIBLE
            binding.loadingLayoutGraph.loadingLayoutGraphParent.visibility = View.GONE
        }
    }

    /**
     * Each label follows its value. With hideIfNoValue, a null or blank value hides both, so a
     * right value of " " removes the right pair. The chart is only made invisible, which keeps its
     * space.
     */
    private fun refreshVisibility() {
        binding.graphLeftValueLabel.visibility =
            if (hideIfNoValue && binding.graphLeftValue.text.isEmptyText) View.GONE else View.VISIBLE
        binding.graphLeftValue.visibility = binding.graphLeftValueLabel.visibility
        binding.graphRightValueLabel.visibility =
            if (hideIfNoValue && binding.graphRightValue.text.isEmptyText) View.GONE else View.VISIBLE
        binding.graphRightValue.visibility = binding.graphRightValueLabel.visibility
        binding.graphMessageLabel.visibility =
            if (hideIfNoValue && binding.graphMessageValue.text.isEmptyText) View.GONE else View.VISIBLE
        binding.graphMessageValue.visibility = binding.graphMessageLabel.visibility
        binding.graphLineChart.visibility = if (hasData) View.VISIBLE else View.INVISIBLE
    }

    private val CharSequence?.isEmptyText: Boolean
        get() = this.isNullOrBlank()


    fun getLabels(): GraphAddons {
        with(binding) {
            return GraphAddons(
                left = graphLeftValueLabel.text,
                right = graphRightValueLabel.text,
                message = graphMessageLabel.text,
                placeholder = placeholderChart.text
            )
        }
    }

    fun getValues(): GraphAddons {
        with(binding) {
            return GraphAddons(
                left = graphLeftValue.text,
                right = graphRightValue.text,
                message = graphMessageValue.text,
                additionalMessage = graphAdditionalMessage.text
            )
        }
    }
}
