package app.shared.core.ui.dialog

import android.app.Activity
import android.content.Context
import app.shared.core.ui.databinding.DialogAliasBinding
import app.shared.core.ui.feature.oneclick.EditDialogListener

/** The alias dialog's content: its views, and the [listener] its buttons report to. */
class AliasDialogContent(activity: Activity) {
    val context: Context = activity
    val binding: DialogAliasBinding = DialogAliasBinding.inflate(activity.layoutInflater, null, false)
    var listener: EditDialogListener? = null

    fun setInputLabel(label: CharSequence) {
        binding.dialogInput.hint = label
    }

    /** The alias typed in. */
    val input: String get() = binding.dialogInputEdit.text?.toString()?.trim().orEmpty()
}
