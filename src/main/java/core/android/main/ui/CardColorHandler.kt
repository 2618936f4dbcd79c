package core.android.main.ui

import androidx.lifecycle.LiveData

/**
 * The card colours of a carousel as the screens observe them: holds the palette
 * ([app.ui.CardColorHandler]); an observer is told at once, so a screen that reloads its cards on
 * a change of colours also loads them when it starts.
 */
class CardColorHandler : LiveData<app.ui.CardColorHandler>(app.ui.CardColorHandler())
