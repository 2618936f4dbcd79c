package core.mobile.shared.presentation.common

import androidx.fragment.app.Fragment
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* A result screen's toolbar, close, actions and message, under the names the time deposit's result uses. */

/** The toolbar's [title]; its back and the system's back run [onBack]. */
fun Fragment.onBack(title: CharSequence, onBack: () -> Unit) = setupToolbarAndSystemBackWithAction(title, onBack)

/** Leaves the flow, back to the screen it was opened from (the menu). */
fun Fragment.closeFragment() = goBackToNavigationRoot()

/** An action row of the result carrying [actionId], with the home's icon. */
fun Fragment.createAction(title: CharSequence, actionId: Int): CDSMultipleActions.Action = getBackToHomeActionItem(title, actionId)

/** The bank's message of a refused authorisation, else the label of [key]. */
fun UIDispositiveState.resultMessage(key: String, translator: (String) -> CharSequence): CharSequence =
    message?.takeIf { it.isNotBlank() } ?: translator(key)
