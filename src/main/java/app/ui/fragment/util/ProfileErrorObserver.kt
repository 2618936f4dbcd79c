package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.auth.AuthType

/** The form of the profile's screens: [onNeedAuthorizationAction] opens the PIN pad for the credential asked. */
fun <T> FragmentActivity.handleError(onDismiss: () -> Unit, onNeedAuthorizationAction: (AuthType) -> Unit): Observer<T> =
    handleError(onDismiss = onDismiss, onAuthRequired = onNeedAuthorizationAction, onDP310Required = onNeedAuthorizationAction)
