package app.core.ui.common.util

import androidx.fragment.app.Fragment
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthMode

/** The PIN pad for [mode] (openAuthDialogFragment), as the login's screens call it. */
fun Fragment.openAuthDialog(mode: AuthMode, handleError: (Exception) -> Unit) = openAuthDialogFragment(mode, handleError)
