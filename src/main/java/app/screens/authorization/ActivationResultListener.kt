package app.screens.authorization

/** The mobile payments service's settings name the PIN pad's listener here. */
typealias ActivationResultListener = it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
