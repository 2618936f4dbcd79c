package app.ui.activation

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The form of the SMS alerts' screen: the authorisation's outcome, an error when there is none. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        result?.let(::onActivationResult) ?: onError(IllegalStateException())
}
