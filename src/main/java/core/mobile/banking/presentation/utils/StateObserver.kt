package core.mobile.banking.presentation.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.handleError
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * A summary's status observer in the form the F24 summary gives it: errors show their dialog; a credential asked for
 * goes to [onAuthRequired] (the PIN pad), the DP310 token's to [onResolvedAcknowledge].
 */
fun <T> stateObserver(
    activity: FragmentActivity,
    onAuthRequired: (AuthType) -> Any?,
    onResolvedAcknowledge: (AuthType) -> Any?
): Observer<T> = handleError(activity, onAuthRequired = { onAuthRequired(it) }, onDP310Required = { onResolvedAcknowledge(it) })
