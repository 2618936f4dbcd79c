package it.torralin.hb3.evmera.ui.autenticazioni

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad or the OTP dialog on a disposition (AuthMode.DispositiveAuth,
 * DispositiveRevokeAuth): the dialog hands it the backend's outcome of the authorisation, or the
 * error that stopped it.
 */
interface ActivationResultListener {

    fun onError(e: Exception)

    fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)
}
