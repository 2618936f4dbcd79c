package app.client.core.ui.feature.webcollaboration

/** What the screen does when the page cannot be opened: [backHandler] takes the user back. */
class ExternalCallbackWrapper(private val backHandler: ExternalBackHandler) {
    fun onFailure(e: Exception) = backHandler.onBack(e)
}
