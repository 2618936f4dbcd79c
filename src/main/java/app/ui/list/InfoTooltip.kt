package app.ui.list

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The explanation shown when the user taps the info icon at the end of a form field. */
class InfoTooltip(val context: Context, val tooltipMsg: CharSequence) {

    fun show(anchor: View? = null): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(tooltipMsg)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
}
