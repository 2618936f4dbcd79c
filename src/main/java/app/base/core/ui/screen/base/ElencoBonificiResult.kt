/*
 * Drives the outcome screen of a recurring transfer's state change or revocation. In its init,
 * ResultObserver subscribes to the order held by the view model's dialog handler and refills the
 * payer, payee and payment rows whenever that order changes. As an observer of UIDispositiveState,
 * it sets the result's titles and success flag and rebuilds the action buttons. Each button
 * carries an ElencoBonificiResultActions code, and onAction maps that code to navigation. The
 * observer must be built once the fragment's view exists, since init reads its view lifecycle
 * owner.
 */
package app.base.core.ui.screen.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.lib.ui.common.backToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import common.cards.support.toUIBonificoRipetitivo
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.BaseElencoBonificiEsitoFragment
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.BaseElencoBonificiEsitoFragment.ElencoBonificiResultActions
import it.torralin.hb3.evmera.views.CDSMultipleActions.Action

/**
 * The bank's outcome of a recurring transfer's change of state from the list: the result's titles, the order's
 * rows once read back, and what to do next (the other state change, the revocation, a new order, back to the list).
 */
class ResultObserver(private val fragment: BaseElencoBonificiEsitoFragment) : Observer<UIDispositiveState> {

    init {
        val viewModel = fragment.elencoBonificiViewModel
        // Tied to the view lifecycle, so the rows stop updating when the view is destroyed.
        viewModel.dialogHandler.ripetitivo.observe(fragment.viewLifecycleOwner) { order ->
            val item = order.toUIBonificoRipetitivo()
            fragment.binding.ordinante.setActions(viewModel.ordinanteDetails(item))
            fragment.binding.beneficiario.setActions(viewModel.beneficiarioDetails(item))
            fragment.binding.pagamento.setActions(viewModel.pagamentoDetails(item))
        }
    }

    override fun onChanged(value: UIDispositiveState) {
        val viewModel = fragment.elencoBonificiViewModel
        // Only an authorisation state of oK counts as success; any other state shows the failure
        // titles and offers only the back action.
        val ok = value.authState == CDStato.oK
        fragment.binding.result.apply {
            // The success title is chosen by revocation first, then by the view model's last
            // change; any change other than SOSPENDI is reported as a reactivation.
            titleTextOk = viewModel.translate(when {
                value.isRevoca -> "elencobonificiripetitivi.info.revocatoconsuccesso.label"
                viewModel.lastChange == CDAutenticazioniFunctionType.SOSPENDI -> "elencobonificiripetitivi.info.sospesoconsuccesso.label"
                else -> "elencobonificiripetitivi.info.riattivatoconsuccesso.label"
            })
            titleTextKo = viewModel.translate("elencobonificiripetitivi.info.operazionenoneseguita.label")
            // When present, value.message is passed to translate in place of the default key.
            subTitleTextKo = viewModel.translate(value.message ?: "elencobonificiripetitivi.info.nonestatopossibileeseguireloperazione.label")
            success = ok
        }
        // Builds a button from a translation key, an icon and an action code, and uses a
        // transparent drawable when the icon cannot be loaded. The code goes in as the Action's
        // last argument; the click listener passes action.tooltipIcon to onAction, which compares
        // it against the same codes.
        fun action(key: String, icon: Int, code: ElencoBonificiResultActions) = Action(viewModel.translate(key),
            AppCompatResources.getDrawable(fragment.requireContext(), icon) ?: ColorDrawable(Color.TRANSPARENT), false, code.value)
        val actions = arrayListOf<Action>()
        // Example: a successful revocation gives new and back; a successful suspension gives
        // reactivate, revoke and back; a failure gives back only.
        if (ok && value.isRevoca) actions += action("belvera.info.nuovo.btn", R.drawable.ic_new, ElencoBonificiResultActions.NEW)
        if (ok && !value.isRevoca) {
            // Offers the opposite of the last change: after SOSPENDI it offers reactivation
            // (PLAY), otherwise suspension (PAUSE).
            actions += if (viewModel.lastChange == CDAutenticazioniFunctionType.SOSPENDI)
                action("elencobonificiripetitivi.info.riattiva.btn", R.drawable.ic_operation_activate, ElencoBonificiResultActions.PLAY)
            else action("elencobonificiripetitivi.info.sospendi.btn", R.drawable.ic_operation_suspend, ElencoBonificiResultActions.PAUSE)
            actions += action("belvera.info.revoca.btn", R.drawable.ic_revoca, ElencoBonificiResultActions.REVOKE)
        }
        actions += fragment.backToHomeActionItem(viewModel.translate("elencobonificiripetitivi.info.tornaallelenco.btn"), ElencoBonificiResultActions.HOME.value)
        fragment.binding.actions.setActions(actions)
        // The listener is replaced on each state change, so only the current set of buttons is
        // handled.
        fragment.binding.actions.setActionClickListener { _, action -> onAction(action.tooltipIcon) }
    }

    /** The other state change or the revocation open the order's summary again; new opens the recurring transfer's form. */
    private fun onAction(code: Int?) {
        val viewModel = fragment.elencoBonificiViewModel
        // Codes outside the four listed cases do nothing.
        when (code) {
            ElencoBonificiResultActions.NEW.value -> fragment.findNavController().navigate(R.id.belvera)
            ElencoBonificiResultActions.PAUSE.value, ElencoBonificiResultActions.PLAY.value, ElencoBonificiResultActions.REVOKE.value -> {
                // Without an order in the dialog handler, the tap does nothing.
                val order = viewModel.dialogHandler.ripetitivo.value ?: return
                viewModel.selectItem(order.toUIBonificoRipetitivo())
                // The summary receives mode 2 for REVOKE and 0 for PAUSE or PLAY; no other mode is
                // sent from here.
                fragment.findNavController().navigate(R.id.action_navigate_elenco_bonifici_esito_to_elenco_bonifici_riepilogo,
                    bundleOf("mode" to if (code == ElencoBonificiResultActions.REVOKE.value) 2 else 0))
            }
            ElencoBonificiResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}
