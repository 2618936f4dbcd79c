package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import it.torralin.hb3.evmera.ui.auth.AuthType

/** A login refused for a reason that the login screens handle with their own flow. */
class LoginException(val reason: Reason, message: String? = null) : Exception(message ?: reason.name) {
    enum class Reason {
        ENROLLMENT_REQUIRED,
        AUTHORIZATION_REQUIRED,
        LICENSE_DEACTIVATION_REQUIRED,
        USER_BLOCKED,
        LICENSE_RESET_REQUIRED
    }
}

/**
 * A credential change that the user has to authorise with [authType] (a disposition's is an
 * AuthorizationRequiredException): the screen opens the PIN pad, or the DP310 token's dialog, for it.
 */
class AuthRequiredException(val authType: AuthType) : Exception("AUTHORIZATION_REQUIRED")

/**
 * Observer of the login errors: a [LoginException] starts the matching flow; any other error is
 * told to [onError] and then taken by [onHandled] or shown in the error dialog (OK runs
 * [onFailure], closing runs [onCancel]).
 */
class LoginErrorObserver<T>(
    private val activity: FragmentActivity,
    private val startEnrollmentFlow: () -> Unit,
    private val requestAuth: (authType: AuthType) -> Unit,
    private val licenseDeactivationRequired: () -> Unit,
    private val blockUserLogin: () -> Unit,
    private val resetUserLicense: () -> Unit,
    private val onError: ((Exception) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
    private val onHandled: ((Exception) -> Unit)?
) : Observer<T> {

    override fun onChanged(value: T) {
        val state = when (value) {
            is UiState.Error -> value
            is Exception -> UiState.Error(value)
            else -> return
        }
        val e = state.exception
        if (e is AuthRequiredException || e is AuthorizationRequiredException) {
            requestAuth((e as? AuthRequiredException)?.authType ?: (e as AuthorizationRequiredException).authType)
            return
        }
        if (e is LoginException) {
            when (e.reason) {
                LoginException.Reason.ENROLLMENT_REQUIRED -> startEnrollmentFlow()
                LoginException.Reason.AUTHORIZATION_REQUIRED -> requestAuth(AuthType.NO_AUTH)
                LoginException.Reason.LICENSE_DEACTIVATION_REQUIRED -> licenseDeactivationRequired()
                LoginException.Reason.USER_BLOCKED -> blockUserLogin()
                LoginException.Reason.LICENSE_RESET_REQUIRED -> resetUserLicense()
            }
            return
        }
        onError?.invoke(e)
        if (onHandled != null) {
            onHandled.invoke(e)
            return
        }
        createErrorDialog(activity, state, { onFailure?.invoke() }, { onCancel?.invoke() })
    }
}
