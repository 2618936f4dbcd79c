package app.ui.list

import android.view.View
import it.torralin.hb3.evmera.views.CDSAccordionView

/** A tap on the accordion's title opens or closes its [content] and tells its listener. */
class AccordionClickListener(
    private val accordion: CDSAccordionView,
    @Suppress("unused") private val content: List<View>
) : View.OnClickListener {
    override fun onClick(v: View) {
        accordion.expanded = !accordion.expanded
        accordion.expandedListener?.onExpandedChanged(accordion.expanded)
    }
}
