package app.ui.list

import android.view.View
import it.torralin.hb3.evmera.views.CDSAccordionView

/** A tap on the accordion's title opens or closes its content (the [children] moved into it). */
class AccordionClickListener(private val accordion: CDSAccordionView, private val children: List<View>) : View.OnClickListener {

    override fun onClick(view: View?) {
        accordion.expanded = !accordion.expanded
        accordion.expandedListener?.onExpandedChanged(accordion.expanded)
    }
}
