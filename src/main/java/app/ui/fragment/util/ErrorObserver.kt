package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.data.exceptions.OfflineException
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * Turns the errors a screen observes (a [UiState.Error] or an Exception) into the error dialog,
 * or hands them to the screen: [onError] is told first; [onHandled], when given, takes the error
 * instead of the dialog. On the dialog, OK retries an offline error ([onRetry]) or reports the
 * failure ([onFailure], with whether a required field caused it) and then [onClose]; closing
 * the dialog runs [onDismiss] and [onCancel]. An [AuthorizationRequiredException] opens the authorisation
 * instead ([onAuthRequired], or [openDP310Dispositive] for the DP310 token). Loading and idle states
 * are ignored.
 */
class ErrorObserver<T>(
    private val activity: FragmentActivity,
    private val onFailure: ((Exception, Boolean) -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val onError: ((Exception) -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onHandled: ((Exception) -> Unit)?,
    private val onRetry: ((Exception) -> Unit)?,
    private val onAuthRequired: ((AuthType) -> Unit)? = null,
    private val openDP310Dispositive: ((AuthType) -> Unit)? = null
) : Observer<T> {

    override fun onChanged(value: T) {
        val state = when (value) {
            is UiState.Error -> value
            is Exception -> UiState.Error(value)
            else -> return
        }
        val e = state.exception
        // A disposition to authorise: the PIN pad (or the DP310 token's dialog) instead of an error.
        if (e is AuthorizationRequiredException && (onAuthRequired != null || openDP310Dispositive != null)) {
            if (e.authType == AuthType.DP310 && openDP310Dispositive != null) openDP310Dispositive.invoke(e.authType)
            else (onAuthRequired ?: openDP310Dispositive)?.invoke(e.authType)
            return
        }
        onError?.invoke(e)
        if (onHandled != null) {
            onHandled.invoke(e)
            return
        }
        createErrorDialog(activity, state, {
            if (e is OfflineException && onRetry != null) {
                onRetry.invoke(e)
            } else {
                onFailure?.invoke(e, state.required != null)
            }
            onClose?.invoke()
        }, {
            onDismiss?.invoke()
            onCancel?.invoke()
        })
    }
}
