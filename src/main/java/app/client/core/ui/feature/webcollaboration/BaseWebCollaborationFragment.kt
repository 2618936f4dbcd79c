package app.client.core.ui.feature.webcollaboration

import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.BaseViewModel
import app.ui.fragment.BaseFragmentVM

/**
 * Base of the screens that open one of the bank's pages in the browser with a one-time token and wait
 * for the user to come back: the token's address is opened once it arrives.
 */
abstract class BaseWebCollaborationFragment<VM : BaseViewModel>(@LayoutRes contentLayoutId: Int) : BaseFragmentVM<VM>(contentLayoutId) {

    fun <T> observeLiveData(data: LiveData<T>, observer: Observer<in T>) = observeData(data, observer)

    /** Opens the address [handler] gives (once, when it arrives); a failed opening goes to [callback]. */
    fun observeLoginHandler(handler: ExternalLoginHandler, callback: ExternalCallbackWrapper) {
        observeData(handler.externalUrl) { url ->
            if (!url.isNullOrEmpty()) {
                try {
                    openUrl(url)
                } catch (e: Exception) {
                    callback.onFailure(e)
                }
            }
        }
    }
}
