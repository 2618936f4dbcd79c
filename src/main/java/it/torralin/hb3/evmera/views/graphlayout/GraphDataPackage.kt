package it.torralin.hb3.evmera.views.graphlayout

import com.github.mikephil.charting.data.Entry

/** The points of a line chart, their low and high, and the pattern of their x labels. */
data class GraphDataPackage(
    val entries: List<Entry> = emptyList(),
    val min: Float = Float.NaN,
    val max: Float = Float.NaN,
    val datePattern: String = "dd/MM/yyyy",
)
