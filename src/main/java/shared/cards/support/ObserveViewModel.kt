package shared.cards.support

import androidx.fragment.app.Fragment
import app.ui.BaseViewModel
import app.ui.fragment.util.UiLoadingHandler

/** A result screen takes over from the PIN pad: the loading [loading] showed while the bank authorised stops. */
@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun Fragment.observeViewModel(loading: UiLoadingHandler, viewModel: BaseViewModel) = loading.hideLoading()
