package support.ui.loading

import app.ui.fragment.util.UiLoadingHandler

/** Ends the loading state of a screen. */
fun hideLoader(handler: UiLoadingHandler) = handler.hideLoading()
