package app.ui.list

import android.view.View

/** At the end of a slide-out animation: hides [view] and puts it back in place for its next show. */
class HideOnEndAction(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
        view.translationX = 0f
    }
}
