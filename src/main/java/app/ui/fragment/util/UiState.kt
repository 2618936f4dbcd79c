package app.ui.fragment.util

/**
 * State of a screen's background work, posted by [UiLoadingHandler] and [UiErrorHandler]:
 * [Loading] while a call runs, [Idle] when it ended, [Error] with the texts of the error dialog.
 */
sealed class UiState(
    val header: String? = null,
    val title: String? = null,
    val description: String? = null,
    /** Set when the error concerns a required field: the dialog's message then ends with "*". */
    val required: String? = null
) {
    object Loading : UiState()

    object Idle : UiState()

    class Error(
        val exception: Exception,
        header: String? = null,
        title: String? = null,
        description: String? = exception.message,
        required: String? = null
    ) : UiState(header, title, description, required)
}
