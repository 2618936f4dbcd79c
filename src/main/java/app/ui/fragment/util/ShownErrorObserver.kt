package app.ui.fragment.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/** The error dialog, whose error and dialog go to [onErrorShown] (so that the same error is not shown twice). */
fun <T> FragmentActivity.handleError(onErrorShown: (Exception, Dialog) -> Unit): Observer<T> = Observer { value ->
    val state = when (value) {
        is UiState.Error -> value
        is Exception -> UiState.Error(value)
        else -> return@Observer
    }
    onErrorShown(state.exception, createErrorDialog(this, state, {}, {}))
}
