package app.lib.core.presentation.ui.desktop

/** What the desktop dispositive screens ask of their activity. */
interface ScreenCallbacks {
    fun closeScreen()
    fun hideAppBar()
}
