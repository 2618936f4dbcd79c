package app.banking.mobile.ui.features.auth

/** The PIN pad's outcome (onResult, onError), under the package the communications' personalisation names it by. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
