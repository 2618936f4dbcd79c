package app.ui.list

import android.view.View
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsHelp

/** A tap on a row of the help's list: runs the row's action. */
class ActionClickListener(private val item: CDSMultipleDetailActionsHelp.ActionItem2) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.customAction?.invoke()
    }
}
