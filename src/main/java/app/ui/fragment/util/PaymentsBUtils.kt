package app.ui.fragment.util

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** Whether the screen was opened from the menu, as a property. */
val Fragment.isFromMenu: Boolean get() = isFromMenu()

/** A message with its icon, its text and a close icon as its action, in the form the result screens give it. */
fun SnackbarMessage(
    @DrawableRes icon: Int,
    mainText: CharSequence,
    @DrawableRes closeIcon: Int,
    duration: CDSFadingSnackbarDuration,
) = SnackbarMessage(messageIconId = icon, messageText = mainText, actionIconId = closeIcon, duration = duration)

/** The "back home" action carrying its screen's id. */
fun getBackToHomeActionItem(fragment: Fragment, title: CharSequence, actionId: Int): CDSMultipleActions.Action =
    fragment.getBackToHomeActionItem(title, actionId as Int?)
