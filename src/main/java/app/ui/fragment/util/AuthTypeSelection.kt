package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * The error observer in the form the own-account transfer's screens give it: the bank's request for a credential
 * goes to [onAuthTypeSelection] (the PIN pad), or to [onOTPSubmit] for the DP310 token's OTP; other errors show
 * the error dialog.
 */
@JvmName("handleAuthTypeSelection")
fun <T> handleError(
    activity: FragmentActivity,
    onAuthTypeSelection: (AuthType) -> Unit,
    onOTPSubmit: (AuthType) -> Any?
): Observer<T> = activity.handleError(onAuthRequired = onAuthTypeSelection, onDP310Required = { onOTPSubmit(it) })
