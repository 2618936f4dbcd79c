package app.data.models.releasenote

/** What the pre-login release-note check asks the app to show, and where to download an update. */
data class ReleaseNoteData(
    val state: ReleaseNoteState,
    val url: String? = null
)

enum class ReleaseNoteState {
    NONE,
    SHOW_MESSAGE,
    LIGHT_UPDATE_REQUIRED,
    STRONG_UPDATE_REQUIRED
}
