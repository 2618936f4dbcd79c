package core.mobile.banking.presentation.screens.authorization

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The PIN pad's outcome as the F24 summary takes it: the result, or the error that stopped the payment. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {
    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)
    fun onPaymentError(e: Exception)
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onAuthorizationResult(result)
    override fun onError(e: Exception) = onPaymentError(e)
}
