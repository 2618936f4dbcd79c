package app.ui.list

/** The dialog whose arguments a screen sets (its bound receiver). */
class DialogArgs(private val dialog: Any) {
    fun getBoundReceiver(): Any = dialog
}
