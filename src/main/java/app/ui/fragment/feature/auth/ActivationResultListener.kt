package app.ui.fragment.feature.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad on a disposition, under the names the top-up's One-Click uses: the pad's
 * outcome reaches [onActivationResult], the error that stopped it [onAuthorizationError].
 */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    fun onAuthorizationError(e: Exception)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onActivationResult(result)

    override fun onError(e: Exception) = onAuthorizationError(e)
}
