package app.bank.mobile.main.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.ErrorObserver

/**
 * A screen's status observer in the form the SEPA revocation gives it: an error shows its dialog; its OK runs
 * [onClose], its closing [onDismiss] (the other slots are told the error, its retry, its failure, or take it
 * instead of the dialog, as in handleError).
 */
fun <T> stateObserver(
    activity: FragmentActivity,
    onClose: (() -> Unit)?,
    onError: ((Exception) -> Unit)?,
    onRetry: ((Exception) -> Unit)?,
    onFailure: ((Exception, Boolean) -> Unit)?,
    onHandled: ((Exception) -> Unit)?,
    onCancel: (() -> Unit)?,
    onDismiss: (() -> Unit)?
): Observer<T> = ErrorObserver(activity, onFailure, onDismiss, onError, onClose, onCancel, onHandled, onRetry)
