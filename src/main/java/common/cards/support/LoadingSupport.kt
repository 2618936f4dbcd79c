package common.cards.support

import androidx.lifecycle.LiveData
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState

/** The loading state of [source] (shown and hidden as its work starts and ends). */
fun UiLoadingHandler.observeLoading(source: UiLoadingHandler): LiveData<UiState> = source.loadingState
