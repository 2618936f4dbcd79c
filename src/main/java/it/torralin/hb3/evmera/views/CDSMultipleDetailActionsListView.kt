/*
 * Stacks one CDSMultipleDetailActions card per section in a vertical LinearLayout. For each
 * ActionsSection, setup copies the title, optional icon, button texts, expanded state, flat style
 * and actions onto a new card.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.cards.support.AppUiHelpers

class CDSMultipleDetailActionsListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        this.orientation = VERTICAL
    }

    /**
     * A mutable description of one card; the secondary constructor leaves compressTitle null and
     * flatUi false.
     */
    class ActionsSection(
        var title: CharSequence,
        var icon: Int? = null,
        var items: ArrayList<CDSMultipleDetailActions.DetailAction> = ArrayList(),
        var expandeTitle: CharSequence? = null,
        var compressTitle: CharSequence? = null,
        var expanded: Boolean = false,
        var flatUi: Boolean = false
    ) {
        /** A section as the F24 result builds it: [expandeTitle] and whether it [isExpanded]. */
        constructor(title: CharSequence, icon: Int?, items: MutableList<CDSMultipleDetailActions.DetailAction>, expandeTitle: CharSequence?,
                    isExpanded: Boolean) : this(title, icon, ArrayList(items), expandeTitle, expanded = isExpanded)
    }

    /**
     * Appends cards after any children already present; it does not remove earlier ones.
     */
    fun setup(list:List<ActionsSection>){

        list.forEach {
            addView(CDSMultipleDetailActions(context, null).apply {
                title =  it.title
                // The icon is resolved from its resource id only when one is given, so the card
                // keeps no icon otherwise.
                it.icon?.let { icon -> this.icon = ContextCompat.getDrawable(context, icon) }
                compressTitle = it.compressTitle
                expandeTitle =  it.expandeTitle
                expanded = it.expanded
                flatUi = it.flatUi
                setActions(it.items)
                // LinearLayout adds margins of neighbours together, so two cards end up 12dp +
                // 12dp = 24dp apart.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = AppUiHelpers.dpToPx(12f, context.resources)
                    topMargin = AppUiHelpers.dpToPx(12f, context.resources)}
            })
        }
    }
}
