package app.core.ui.common.screens.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The PIN pad's outcome, under the names the communications' channels screen takes it by. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    fun onActivationError(e: Exception)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onActivationResult(result)

    override fun onError(e: Exception) = onActivationError(e)
}
