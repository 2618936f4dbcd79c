package app.bank.mobile.ui.helpers

import androidx.fragment.app.Fragment
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthMode

/** Opens the credential's dialog on a disposition for [fragment] (whose ActivationResultListener gets the outcome). */
object AuthHelpers {
    /** The PIN pad (or the soft token's) on [mode]; [onHostError] is told the error that stopped it. */
    @JvmStatic
    fun authenticate(fragment: Fragment, mode: AuthMode, onHostError: (Exception) -> Unit) =
        fragment.openAuthDialogFragment(mode, onHostError)

    /** The same with the caller's defaults (the flag and its mask), as the summary's handler calls it. */
    @JvmStatic
    @JvmName("authenticate\$default")
    @Suppress("UNUSED_PARAMETER")
    fun authenticateWithDefaults(fragment: Fragment, mode: AuthMode, onHostError: (Exception) -> Unit, flag: Boolean, mask: Int) =
        authenticate(fragment, mode, onHostError)

    /** The DP310 token's OTP dialog on [mode]. */
    @JvmStatic
    fun confirmAuthentication(fragment: Fragment, mode: AuthMode, onHostError: (Exception) -> Unit) =
        fragment.openDP310DispositiveAuthDialogFragment(mode, onHostError)
}
