package app.mobile.banking.client.features.authorization

/** The contact screens' name for a screen that opens the PIN pad on a disposition and gets its outcome. */
typealias ActivationResultListener = it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
