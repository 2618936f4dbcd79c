package app.ui.list

/**
 * Receives the buttons of the app's dialogs (built by AppUiHelpers and DialogBuilder). Every
 * callback does nothing unless overridden, so each dialog overrides only the buttons it shows:
 * the confirming button calls onPositive and onConfirm, the other onNegative and onCancel.
 */
interface DialogActionListener {
    fun onPositive() {}
    fun onNegative() {}
    fun onConfirm() {}
    fun onCancel() {}
    fun onActionA() {}
    fun onActionB() {}
    fun onActionC() {}
    fun onActionD() {}
    fun onActionE() {}
    fun onAction1() {}
    fun onAction2() {}
    fun onAction3() {}
    fun onAction4() {}
    fun onAction5() {}
    fun onIconClick() {}
    fun onPrimaryClick() {}
    fun onSecondaryClick() {}
    fun onDefaultClick() {}
}
