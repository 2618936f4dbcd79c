package app.ui.feature.authorization

/** The mobile payments service's summary names the PIN pad's listener here. */
typealias ActivationResultListener = it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
