package app.shared.ui.common.screens.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** A screen that opens the PIN pad on a disposition, under the name the time deposit's revocation uses for the outcome. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onDispositiveResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onDispositiveResult(result)
}
