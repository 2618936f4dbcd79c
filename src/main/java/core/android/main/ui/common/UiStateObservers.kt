package core.android.main.ui.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.handleError
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * The observer of a disposition screen's state: a disposition waiting for the credential opens
 * [requestAuth] with its [AuthType] (the PIN pad, or the DP310 token's dialog), any other error the
 * error dialog, then [onError].
 */
fun <T> FragmentActivity.uiStateObserver(requestAuth: (AuthType) -> Unit, onError: (Exception) -> Unit): Observer<T> =
    handleError(requestAuth, requestAuth, onError)
