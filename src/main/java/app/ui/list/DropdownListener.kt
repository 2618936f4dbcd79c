package app.ui.list

/** The button of a dialog with a text and a choice: the text typed and the entry chosen. */
interface DropdownListener {
    fun onConfirm(description: String, dropDown: String)
}
