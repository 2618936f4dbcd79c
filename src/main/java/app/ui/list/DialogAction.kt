package app.ui.list

/** What the user did in a message dialog (DialogBuilder's build form). */
enum class DialogAction { CLOSE, LEARN_MORE, ATTACHMENT, ICON }

/** The message dialog's buttons as [DialogAction]s, to [onAction]. */
class DialogActionCallback(private val onAction: (DialogAction) -> Unit) : DialogActionListener {
    override fun onDefaultClick() = onAction(DialogAction.CLOSE)
    override fun onPrimaryClick() = onAction(DialogAction.LEARN_MORE)
    override fun onSecondaryClick() = onAction(DialogAction.ATTACHMENT)
    override fun onIconClick() = onAction(DialogAction.ICON)
}
