package app.core.client.ui.features.authorization

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The PIN pad's outcome as the freccia slip's summary takes it: the result, or the error that stopped it. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {
    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)
    fun showError(e: Exception)
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onAuthorizationResult(result)
    override fun onError(e: Exception) = showError(e)
}
