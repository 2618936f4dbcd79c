package app.bilancio.category

import app.domain.models.widgets.BilancioDetailItem

/** The category's movements newest first (their day, yyyy-MM-dd). */
class MovementsComparator : Comparator<BilancioDetailItem> {
    override fun compare(o1: BilancioDetailItem, o2: BilancioDetailItem): Int = compareValues(o2.date, o1.date)
}
