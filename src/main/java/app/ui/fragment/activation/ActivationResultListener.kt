package app.ui.fragment.activation

/** A screen that opens the PIN pad on a disposition, under the name the deposit transfer's revocation imports. */
typealias ActivationResultListener = it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
