package app.mobile.banking.evmera.ui.dispositions

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** A screen that opens the PIN pad on a disposition, under the name the contact screens use for the outcome. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onAuthorizationResult(result)
}
