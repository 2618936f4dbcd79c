package app.ui.list

import app.ui.fragment.util.SnackbarMessage

/** What a snackbar does when its message goes away: the message's own dismiss action. */
class DefaultDismissListener(private val message: SnackbarMessage) : () -> Unit {
    override fun invoke() = message.dismissAction()
}
