/*
 * Maps the generic listener's onResult and onError onto two named callbacks, so implementers
 * supply only onActivationResult and onActivationError.
 */
package core.mobile.banking.ui.features.auth

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The PIN pad's outcome as the cardless withdrawal's confirmation names it. */
interface ActivationResultListener : it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener {

    fun onActivationResult(authPayload: CDEsitoAutorizzazioneDisposizioneTipizzata?)

    fun onActivationError(exception: Exception)

    /**
     * The outcome, which may be null, is passed through unchanged.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = onActivationResult(result)

    override fun onError(e: Exception) = onActivationError(e)
}
