package app.main.ui.bancomatpay

import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel

/** The DP310 token's dialog could not be opened: a failed outcome. */
class BancomatPayAuthCallback(private val viewModel: RenmeTorViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) =
        viewModel.onResult(CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message))
}

/** The PIN pad could not be opened: a failed outcome. */
class BancomatPayForwardCallback(private val viewModel: RenmeTorViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) =
        viewModel.onResult(CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message))
}
