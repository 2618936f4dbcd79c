package app.core.modules.ui.screens.session

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener

/**
 * A screen that ends the user's session once an authorised operation has gone through (the block of
 * the user): the PIN pad's outcome is its [onLogoutResult], true when the bank applied it.
 */
interface LogoutCallback : ActivationResultListener {

    fun onLogoutResult(success: Boolean)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) =
        onLogoutResult(result?.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)

    override fun onError(e: Exception) = onLogoutResult(false)
}
