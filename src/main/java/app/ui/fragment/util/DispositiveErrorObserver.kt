package app.ui.fragment.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * The errors of a disposition's screen: a disposition waiting for the user's credential
 * ([AuthorizationRequiredException]) opens the PIN pad through [requestAuth], or the DP310 token's
 * dialog through [openDP310Dispositive]; any other error goes to the error dialog.
 */
fun <T> FragmentActivity.handleError(
    requestAuth: (AuthType) -> Unit,
    openDP310Dispositive: (AuthType) -> Unit,
    onError: ((Exception) -> Unit)? = null
): Observer<T> = handleError(onError = onError, onAuthRequired = requestAuth, onDP310Required = openDP310Dispositive)

/** The form of the contact screens: [handleContactUpdated] opens the DP310 token's dialog. */
fun <T> FragmentActivity.handleError(requestAuth: (AuthType) -> Unit, handleContactUpdated: (AuthType) -> Unit): Observer<T> =
    handleError(requestAuth, openDP310Dispositive = handleContactUpdated)

/** The same for a screen that names its activity: [onOpenAuthModal] opens the PIN pad, [onPerformAuthActivation] the DP310 dialog. */
@JvmName("handleDispositiveErrorOf")
fun <T> handleError(
    activity: FragmentActivity,
    onOpenAuthModal: (AuthType) -> Unit,
    onPerformAuthActivation: (AuthType) -> Unit
): Observer<T> = activity.handleError(onOpenAuthModal, onPerformAuthActivation)

/** Opens the PIN pad for [authMode] over [attachedFragment]; what stops it goes to [onHostError]. */
fun openAuthDialogFragment(attachedFragment: Fragment, authMode: AuthMode, onHostError: (Exception) -> Unit) =
    attachedFragment.openAuthDialogFragment(authMode, onHostError)

/** Opens the DP310 token's dialog for [authMode] over [attachedFragment]; what stops it goes to [onSuccess]. */
fun openDP310DispositiveAuthDialogFragment(attachedFragment: Fragment, authMode: AuthMode, onSuccess: (Exception) -> Unit) =
    attachedFragment.openDP310DispositiveAuthDialogFragment(authMode, onSuccess)

/** A screen that takes the authorisation the bank asks for (the time deposit's). */
interface AuthRequiredListener {
    fun onAuthRequired(authType: AuthType)
}

/** The form of the time deposit's screens: [listener] opens the PIN pad, any other error goes to the error dialog. */
@JvmName("handleAuthRequiredOf")
fun <T> handleError(activity: FragmentActivity, listener: AuthRequiredListener): Observer<T> =
    activity.handleError(onAuthRequired = listener::onAuthRequired)

fun <T> FragmentActivity.handleError(listener: AuthRequiredListener): Observer<T> = handleError(this, listener)

/**
 * A revocation screen's errors: [onError] is told and the error dialog's dismissal runs [onErrorDismissed]; the
 * authorisation the bank asks for is left to the screen's base, which opens the PIN pad.
 */
fun <T> FragmentActivity.handleError(onError: (Exception) -> Unit, onErrorDismissed: () -> Unit): Observer<T> {
    val errors = handleError<T>(onError = onError, onDismiss = onErrorDismissed)
    return Observer { value -> if (value !is AuthorizationRequiredException && (value as? UiState.Error)?.exception !is AuthorizationRequiredException) errors.onChanged(value) }
}

/**
 * The tax-deduction transfer's revocation: the credential the bank asks for goes to [errorAuthHandler] (which
 * opens the PIN pad); other errors show the error dialog. [noneAuthHandler] is for a disposition the bank
 * executes without a credential, which the bank does not answer here.
 */
@Suppress("UNUSED_PARAMETER")
fun <T> handleError(activity: FragmentActivity, errorAuthHandler: () -> Unit, noneAuthHandler: () -> Unit): Observer<T> =
    activity.handleError(onAuthRequired = { errorAuthHandler() })
