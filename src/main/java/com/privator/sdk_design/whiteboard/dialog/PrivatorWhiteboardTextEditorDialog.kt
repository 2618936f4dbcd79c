/*
 * Shows a one-field text prompt in a DialogFragment and hands the confirmed text to a listener
 * chosen by the caller. show stores the starting text and the listener in fields before the
 * fragment manager shows the dialog. onCreateDialog runs later and reads both fields to prefill
 * the field and wire up the OK button.
 */
package com.privator.sdk_design.whiteboard.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The editor of a whiteboard text: the text to write (or the old one to change), confirmed to the listener. */
class PrivatorWhiteboardTextEditorDialog : DialogFragment() {

    interface PrivatorWhiteboardTextEditorWidgetListener {
        fun onTextEditConfirmed(newText: String)
    }

    private var oldText: String? = null
    private var listener: PrivatorWhiteboardTextEditorWidgetListener? = null

    /**
     * Assigns both fields before calling show(manager, TAG), because the dialog itself is built
     * afterwards in onCreateDialog.
     */
    fun show(activity: FragmentActivity, oldText: String?, listener: PrivatorWhiteboardTextEditorWidgetListener) {
        this.oldText = oldText
        this.listener = listener
        show(activity.supportFragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null old text starts the field empty. Cancel has no handler, so it only dismisses the
        // dialog, and a null listener makes OK do the same.
        val input = EditText(requireContext()).apply { setText(oldText.orEmpty()) }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onTextEditConfirmed(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val TAG = "PrivatorWhiteboardTextEditorDialog"
    }
}
