package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/** The error dialog of a summary whose confirmation tries the operation again ([onConfirm]); [onDismiss] leaves. */
fun <T> FragmentActivity.handleError(onConfirm: () -> Unit, onDismiss: () -> Unit): Observer<T> =
    handleError(onFailure = { _, _ -> onConfirm() }, onDismiss = onDismiss)
