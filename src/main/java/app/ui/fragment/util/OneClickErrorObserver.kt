package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * The form of the top-up's One-Click screen: [requestAuth] opens the PIN pad, [onUnauthorized] the DP310
 * token's dialog (its handlers are untyped functions).
 */
@JvmName("handleOneClickErrorOf")
fun <T> FragmentActivity.handleError(requestAuth: (AuthType) -> Any?, onUnauthorized: (AuthType) -> Any?): Observer<T> =
    handleError(onAuthRequired = { requestAuth(it) }, onDP310Required = { onUnauthorized(it) })
