package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException

/**
 * The states of a screen that authorises in place: each state goes to [update] (an authorisation the bank
 * asks for included), any other error to [error].
 */
@JvmName("handleUpdateErrorOf")
fun <T> handleError(activity: FragmentActivity, update: (T) -> Unit, error: (Exception) -> Unit): Observer<T> = Observer { value ->
    val e = (value as? UiState.Error)?.exception
    if (e != null && e !is AuthorizationRequiredException) error(e) else update(value)
}

/** The same, with any other error shown in the error dialog, whose button runs [onErrorClick]. */
@JvmName("handleUpdateErrorClickOf")
fun <T> handleError(activity: FragmentActivity, update: (T) -> Unit, onErrorClick: () -> Unit): Observer<T> {
    val errors = activity.handleError<T>(onClose = onErrorClick)
    return Observer { value ->
        val e = (value as? UiState.Error)?.exception
        if (e != null && e !is AuthorizationRequiredException) errors.onChanged(value) else update(value)
    }
}
