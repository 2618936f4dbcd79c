package core.app.client.ui.screens.dispositive

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The form of the domicile's screen: the authorisation's outcome ([onSuccess]) or its error. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onSuccess(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onSuccess(result)
}
