package app.core.main.ui.screens.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad on a disposition, under the names the One-Click screens use: the
 * pad's outcome reaches [onAutorizzazioneEsito].
 */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onAutorizzazioneEsito(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onAutorizzazioneEsito(result)
}
