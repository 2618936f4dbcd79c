package app.bilancio.base

import com.github.mikephil.charting.data.PieEntry
import java.util.Comparator

/**
 * Orders pie entries by descending value
 */
class OutcomeComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped to sort from largest to smallest. Equal values compare as 0, and
     * sortedWith is stable, so ties keep their original order.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o2 as PieEntry).value, (o1 as PieEntry).value)
}
