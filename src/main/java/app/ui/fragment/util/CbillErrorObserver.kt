package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The form the CBILL/pagoPA summary gives it: [onResend] opens the PIN pad, [onTerminate] the DP310 token's dialog. */
@JvmName("handleResendTerminate")
fun <T> handleError(
    activity: FragmentActivity,
    onResend: (AuthType) -> Any?,
    onTerminate: (AuthType) -> Any?
): Observer<T> = activity.handleError(onAuthRequired = { onResend(it) }, onDP310Required = { onTerminate(it) })

/** The failure's message of [this] outcome, translated (null when it succeeded). */
fun UIDispositiveState.getUnsuccessfulMessage(defaultUnsuccessfulMessage: String, translate: (String) -> CharSequence) =
    getUnsuccessfulMessage(this, defaultUnsuccessfulMessage, translate)
