package shared.ui.errors

import app.ui.fragment.util.UiLoadingHandler

/** After an error the screen waits no more: its loading ends. */
fun showError(handler: UiLoadingHandler) = handler.hideLoading()
