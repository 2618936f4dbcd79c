/*
 * Listener and observer classes for the order-detail screen. A list of actions from the view model
 * reaches the CDSMultipleDetailActions view through DetailActionsObserver and then
 * DetailActionsSetter. A click on revocation builds the request, stores it in the dispositive
 * cache under TRADING_ANNULLO, then asks the view model to revoke. An authorised outcome reloads
 * the orders and opens the outcome screen.
 */
package core.android.main.ui.features.ordinititoli.detail

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.RevocaOrdineTrading
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliDetailsFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/** The order's rows into the detail's list. */
class DetailActionsSetter(private val view: CDSMultipleDetailActions) : (List<CDSMultipleDetailActions.DetailAction>) -> Unit {
    override fun invoke(actions: List<CDSMultipleDetailActions.DetailAction>) = view.setActions(actions)
}

class DetailActionsObserver(private val setter: DetailActionsSetter) : Observer<ArrayList<CDSMultipleDetailActions.BuySellAction>> {
    /**
     * An ArrayList of BuySellAction is accepted as a List of DetailAction because Kotlin's List is
     * covariant.
     */
    override fun onChanged(value: ArrayList<CDSMultipleDetailActions.BuySellAction>) = setter(value)
}

/**
 * "Revoca": the order's revocation request, kept for its authorisation (TRADING_ANNULLO), goes to the
 * bank's check; the check asks for the credential.
 */
class RevocationClickListener(private val fragment: OrdiniTitoliDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // With no selected order, the click does nothing.
        val detail = viewModel.selectedOrder.value ?: return
        val revoca = RevocaOrdineTrading(
            funzione = CDAutenticazioniFunctionType.TRADING_ANNULLO.value,
            codiceRapporto = viewModel.lastOrderId,
            titolo = detail.titolo,
            indicativoTitolo = detail.indicativoTitolo,
            numeroOrdine = detail.numeroOrdine,
        )
        // The request is put in the cache before viewModel.revoke is called, so the cached
        // disposition and the request sent are the same object.
        AppContainer.from(fragment.requireContext()).get(DispositivaDataCacheSetDataUseCase::class.java)
            .setData(CDAutenticazioniFunctionType.TRADING_ANNULLO, DisposizioneAutenticata(revocaOrdine = revoca))
        viewModel.revoke(revoca)
    }
}

/** The outcome of the authorised revocation: the orders are loaded again and the outcome shown. */
class DispositiveStateObserver(private val fragment: OrdiniTitoliDetailsFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        // Only the oK state goes on; any other state leaves the screen as it is.
        if (value.authState != it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) return
        fragment.viewModel.reloadOrders()
        // The outcome screen always receives fuoriorarioLavorativo as false.
        fragment.findNavController().navigate(
            R.id.action_navigation_ordini_titoli_details_to_navigation_ordini_titoli_revocation_outcome,
            bundleOf("fuoriorarioLavorativo" to false)
        )
    }
}
