package app.ui.fragment.util

/** A screen that shows the errors of the secure call in its snackbar. */
interface AlbeLiaErrorListener {
    fun showSnackbar(message: SnackbarMessage)
}
