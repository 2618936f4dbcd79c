package app.ui.screens.authorization

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** A screen that authorises on the PIN pad, under the names the profile image's screen gives the outcome. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onSuccess(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onSuccess(result)
}
