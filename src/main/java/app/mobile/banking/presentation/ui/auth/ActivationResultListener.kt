package app.mobile.banking.presentation.ui.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad on a disposition, under the names the BIR transfer's revocation uses: the
 * pad's outcome reaches [onActivationResult], the error that stopped it [onAuthError].
 */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata)

    fun onAuthError(e: Exception)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        result?.let(::onActivationResult) ?: onAuthError(IllegalStateException())

    override fun onError(e: Exception) = onAuthError(e)
}
