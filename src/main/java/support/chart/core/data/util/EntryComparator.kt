package support.chart.core.data.util

import com.github.mikephil.charting.data.Entry

/** Orders a chart's points by their x value, as the chart draws them. */
class EntryComparator : Comparator<Entry> {
    override fun compare(first: Entry, second: Entry): Int = first.x.compareTo(second.x)
}
