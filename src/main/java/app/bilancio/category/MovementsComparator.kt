package app.bilancio.category

import app.domain.models.widgets.BilancioDetailItem
import ca.cards.support.AppUiHelpers

/** The category's movements newest first (their day, dd/MM/yyyy). */
class MovementsComparator : Comparator<BilancioDetailItem> {
    override fun compare(o1: BilancioDetailItem, o2: BilancioDetailItem): Int =
        compareValues(o2.date?.let(AppUiHelpers::toDateDefault), o1.date?.let(AppUiHelpers::toDateDefault))
}
