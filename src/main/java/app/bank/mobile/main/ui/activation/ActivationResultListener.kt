package app.bank.mobile.main.ui.activation

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad on a disposition, under the names the SEPA revocation uses: the pad's
 * outcome reaches [onAuthorizationResult], the error that stopped it [onAuthorizationError].
 */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata)

    fun onAuthorizationError(exception: Exception)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        result?.let(::onAuthorizationResult) ?: onAuthorizationError(IllegalStateException())

    override fun onError(e: Exception) = onAuthorizationError(e)
}
