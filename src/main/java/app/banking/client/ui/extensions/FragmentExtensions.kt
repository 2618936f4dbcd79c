package app.banking.client.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R

/** True when the screen was opened from a menu entry (the menu or a sub-menu is the screen before it). */
fun Fragment.isNavigationFromMenu(): Boolean =
    findNavController().previousBackStackEntry?.destination?.id.let { it == R.id.navigation_submenu || it == R.id.navigation_menu }

/** The observer that shows a screen's loading and errors on this activity. */
fun <T> FragmentActivity.uiStateObserver(): Observer<T> = handleError()
