package it.torralin.hb3.evmera.views.graphlayout

import com.github.mikephil.charting.data.Entry

/** The points of a line chart, their low and high, and the pattern of their x labels. */
data class GraphDataPackage(
    val lineChartPoints: List<Entry> = emptyList(),
    val lineChartPointMin: Float = Float.NaN,
    val lineChartPointMax: Float = Float.NaN,
    val xAxisFormatPattern: String = "dd/MM/yyyy",
) {
    val entries: List<Entry> get() = lineChartPoints
    val min: Float get() = lineChartPointMin
    val max: Float get() = lineChartPointMax
    val datePattern: String get() = xAxisFormatPattern
}
