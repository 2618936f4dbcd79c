package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import app.ui.list.DialogActionListener

/** Buttons of the error dialog made by [createErrorDialog]: OK runs [onOkClick], closing runs [onDismiss]. */
class ErrorDialogListener(
    val activity: FragmentActivity,
    val uiState: UiState,
    private val onOkClick: () -> Unit,
    private val onDismiss: () -> Unit
) : DialogActionListener {
    override fun onPositive() = onOkClick()

    override fun onNegative() = onDismiss()
}
