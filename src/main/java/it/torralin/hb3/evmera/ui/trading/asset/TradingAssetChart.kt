/*
 * Draws an asset donut chart and builds a matching legend by hand inside the given binding. The
 * constructor styles the chart once. bindData then fills the slice list and the legend list
 * through caller lambdas, sets the pie data and rebuilds the legend rows, with a caller lambda
 * formatting each amount. showPercent is passed to that lambda for every row, so it must be set
 * before bindData to take effect. DotView draws each legend swatch as a circle or a rounded
 * square, as chosen in Configuration.
 */
package it.torralin.hb3.evmera.ui.trading.asset

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ui.binding.TradingChartBinding
import com.privator.sdk_design.extensions.isTablet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import it.torralin.evmera.desio.brianza.R
import kotlin.math.min

class TradingAssetChart(
    val binding: TradingChartBinding,
    val context: Context,
    val configuration: Configuration
) {
    /**
     * Set by bindData to the slice lambda it last received; the next field keeps the last value
     * formatter.
     */
    var dataCallback: ((List<PieEntry>) -> Unit)? = null
    var applyValueCallback: ((TextView, Double, Boolean) -> Unit)? = null
    var showPercent = false

    /** Whether the legend's amounts are masked. */
    var hidden = false

    init {
        binding.tradingChart.run {
            // Hole radius is a percentage of the chart radius, so tablets get a thinner ring (85
            // versus 75).
            holeRadius = if (this.context.isTablet()) 85f else 75f
            setTransparentCircleRadius(65f)
            setCenterTextRadiusPercent(65f)
            setHoleColor(Color.TRANSPARENT)
            setDrawCenterText(false)
            setDrawEntryLabels(false)
            isRotationEnabled = false
            legend.isEnabled = false
            description.isEnabled = false
            // Selection does nothing, and the chart's own legend and description are off because
            // the legend is drawn as separate views in binding.legend.
            setOnChartValueSelectedListener(NoOpValueSelectedListener())
        }
    }

    /** [bindData] with lists the callers fill in. */
    @Suppress("UNCHECKED_CAST")
    fun setEntries(
        data: (MutableList<PieEntry>) -> Unit,
        legendData: (MutableList<PieEntry>) -> Unit,
        applyValue: (TextView, Double, Boolean) -> Unit
    ) = bindData({ data(it as MutableList<PieEntry>) }, { legendData(it as MutableList<PieEntry>) }, applyValue)

    /**
     * Both lambdas are called synchronously with fresh empty lists, so whatever they add is what
     * gets drawn. Legend rows come only from legendData and take slice colors by their position in
     * that list. Each call replaces the previous chart data and legend rows.
     */
    fun bindData(
        data: (List<PieEntry>) -> Unit,
        legendData: (List<PieEntry>) -> Unit,
        applyValue: (TextView, Double, Boolean) -> Unit
    ) {
        dataCallback = data
        applyValueCallback = applyValue

        val entries = mutableListOf<PieEntry>()
        val legends = mutableListOf<PieEntry>()
        data.invoke(entries)
        legendData.invoke(legends)

        val i = 1
        // If there are no entries or all of them are zero, add placeholder entries
        if (entries.all { it.y.toInt() == 0 }) {
            entries.add(PieEntry(0f, "", i))
            entries.add(PieEntry(i.toFloat(), "", i))
        }

        val dataSet = PieDataSet(entries, "")
        // Slices and legend dots take colors by index from this list. getColor wraps around with a
        // modulo, so a sixth entry reuses assetChart1.
        dataSet.colors = listOf(
            ContextCompat.getColor(context, R.color.assetChart1),
            ContextCompat.getColor(context, R.color.assetChart2),
            ContextCompat.getColor(context, R.color.assetChart3),
            ContextCompat.getColor(context, R.color.assetChart4),
            ContextCompat.getColor(context, R.color.assetChartDefault)
        )
        dataSet.setSliceSpace(1f)
        dataSet.setValueTextColor(Color.WHITE)
        dataSet.setValueTextSize(10f)
        with(dataSet) {
            setSliceSpace(1f)
            setDrawValues(false)
            // No value labels and no selection shift, so a slice never grows when highlighted.
            setSelectionShift(0f)
        }

        binding.tradingChart.data = PieData(dataSet)

        val padH = context.resources.getDimensionPixelOffset(R.dimen.trading_chart_legend_padding_horizontal)
        val padV = context.resources.getDimensionPixelOffset(R.dimen.trading_chart_legend_padding_vertical)

        binding.legend.run {
            // Clearing the old rows first keeps repeated bindData calls from stacking legends.
            removeAllViews()

            // Add the legend entries
            for (entry in legends) {
                val entryContainer = LinearLayout(context)
                    .apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        setPadding(padH, padV, padH, padV)
                    }

                val name = entry.label
                // Each legend entry's data must be a Number holding the amount; a null or
                // non-numeric value throws here.
                val value = (entry.data as Number).toDouble()

                // The color index is that of the first legend entry with the same label, so
                // duplicate labels share a color. For legends [A, B, A], the third row uses index
                // 0.
                val legendIndex = legends.indexOfFirst { it.label == name }
                val sliceColor = dataSet.getColor(legendIndex)

                // A row with an empty label gets no dot or text, but its empty padded container is
                // still added.
                if (name != "") {
                    val square = DotView(
                        entryContainer.context,
                        sliceColor,
                        52,
                        configuration.dotType
                    )
                    // Same 52 px as the DotView size, plus a 16 px gap before the text.
                    val layout = LinearLayout.LayoutParams(52, 52)
                    layout.marginEnd = 16
                    entryContainer.addView(square, layout)

                    val col = LinearLayout(entryContainer.context).apply {
                        orientation = LinearLayout.VERTICAL
                    }

                    val tvName = TextView(col.context).apply {
                        text = name
                    }

                    TextViewCompat.setTextAppearance(tvName, R.style.DarkGrey2Text14Regular)
                    col.addView(tvName)

                    val tvValue = TextView(col.context)
                        .apply { textSize = 16f }
                    // The value is written before the style is applied. setTextAppearance then
                    // overrides the 16f size if the style defines one.
                    applyValue.invoke(tvValue, value, showPercent)
                    TextViewCompat.setTextAppearance(tvValue, R.style.SectionTextAppearance)
                    col.addView(tvValue)

                    entryContainer.addView(col)
                }
                addView(entryContainer)
            }
        }

        binding.tradingChart.invalidate()
    }

    data class Configuration(val dotType: DotType)

    enum class DotType {
        CIRCLE, RECTANGLE
    }

    class NoOpValueSelectedListener : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {}
        override fun onNothingSelected() {}
    }

    /**
     * Legend swatch of a fixed pixel size. Drawing uses size, not the measured width and height,
     * so an exact spec smaller than size crops the shape.
     */
    class DotView(
        context: Context,
        dotColor: Int,
        val size: Int,
        val dotType: DotType
    ) : View(context) {
        val paint: Paint = Paint()

        init {
            paint.apply {
                style = Paint.Style.FILL
                color = dotColor
                isAntiAlias = true
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            when (dotType) {
                // Centered in the size by size square; for example, size 52 gives center (26, 26)
                // and radius 26.
                DotType.CIRCLE -> canvas.drawCircle(
                    size / 2f, size / 2f, size / 2f, paint
                )
                // Square with corners rounded at an 8 px radius.
                DotType.RECTANGLE -> canvas.drawRoundRect(
                    0f, 0f, size.toFloat(), size.toFloat(), 8f, 8f, paint
                )
            }
        }

        /**
         * EXACTLY takes the given size, AT_MOST caps size at the limit (AT_MOST 40 with size 52
         * gives 40), and UNSPECIFIED uses size.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val desiredWidth = size
            val desiredHeight = size

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            val width = when (widthMode) {
                MeasureSpec.EXACTLY -> widthSize
                MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
                else -> desiredWidth
            }

            val height = when (heightMode) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
                else -> desiredHeight
            }
            setMeasuredDimension(width, height)
        }
    }
}
