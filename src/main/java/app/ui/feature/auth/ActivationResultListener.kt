package app.ui.feature.auth

/** A screen that opens the PIN pad on a disposition, under the name the own-account transfer's screens import. */
typealias ActivationResultListener = it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
