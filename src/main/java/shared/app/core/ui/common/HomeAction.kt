package shared.app.core.ui.common

import androidx.fragment.app.Fragment
import app.ui.fragment.util.getBackToHomeActionItem
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** A result's "home" action, [id] its code. */
fun Fragment.homeAction(title: CharSequence, id: Int): CDSMultipleActions.Action = getBackToHomeActionItem(title, id)
