package app.ui.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * A screen that opens the PIN pad on a disposition, under the names the tax-deduction transfer's revocation
 * uses: the pad's outcome reaches [onAuthResult], the error that stopped it [onError].
 */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onAuthResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        result?.let(::onAuthResult) ?: onError(IllegalStateException())
}
