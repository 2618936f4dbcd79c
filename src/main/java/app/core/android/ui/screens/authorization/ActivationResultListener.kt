package app.core.android.ui.screens.authorization

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** A screen that authorises on the PIN pad, under the names the top-up's One-Click screen gives the outcome. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata)

    fun onErrorOccurred(e: Exception)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        result?.let(::onAuthorizationResult) ?: onErrorOccurred(IllegalStateException())

    override fun onError(e: Exception) = onErrorOccurred(e)
}
