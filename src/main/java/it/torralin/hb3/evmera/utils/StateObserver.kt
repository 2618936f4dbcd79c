package it.torralin.hb3.evmera.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.UiState

/** A screen's state observer: [onLoading] while the work runs (true) and once it ends (false), [onError] with an error. */
@Suppress("UnusedReceiverParameter")
fun <T> FragmentActivity.stateObserver(onLoading: (Boolean) -> Unit, onError: (Exception) -> Unit): Observer<T> = Observer { state ->
    when (state) {
        is UiState.Loading -> onLoading(true)
        is UiState.Idle -> onLoading(false)
        is UiState.Error -> {
            onLoading(false)
            onError(state.exception)
        }
        else -> Unit
    }
}
