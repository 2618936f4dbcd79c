package app.core.lib.ui.common

import androidx.fragment.app.Fragment
import app.ui.fragment.util.getBackToHomeActionItem

/** The result's "back to home" action, with its [id] for the click listener. */
fun Fragment.backToHomeActionItem(title: CharSequence, id: Int) = getBackToHomeActionItem(title, id)
