/*
 * Shows the outcome of a cardless withdrawal authorization and offers the next step. It reads the
 * authorization result from a view model shared across the withdrawal navigation graph, so the
 * outcome set on earlier screens is what appears here. onViewCreated binds the layout, fills
 * translated labels, and picks the success or failure display and the action list from the same
 * authState. It hides the ordering and payment sections when they have no entries, and on an OK
 * outcome moves the withdrawal status forward. Both toolbar back and system back return to the
 * graph's root instead of the previous screen.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import app.core.main.ui.databinding.FragmentPrelievoCardlessResultBinding
import app.core.main.ui.features.prelievo.ActionClickListener
import app.ui.fragment.BaseFragment
import app.core.main.ui.features.prelievo.RetryAction
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless
import shared.cards.support.observeViewModel

class PrelievoCardlessResultFragment : BaseFragment(R.layout.fragment_prelievo_cardless_result) {

    /**
     * The view model is scoped to the prelievo_cardless_navigation graph, so this fragment gets
     * the same instance as the other screens in that graph while the graph is on the back stack.
     */
    override val viewModel by navGraphViewModels<PrelievoCardlessViewModel>(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPrelievoCardlessResultBinding

    /**
     * The Int value is the service value carried by each action item; NEW goes on the OK-state
     * action and TURN_BACK on the back-to-home action.
     */
    enum class PrelievoCardlessResultActions(val value: Int) {
        NEW(1),
        TURN_BACK(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPrelievoCardlessResultBinding.bind(view)

        val title = viewModel.translate(getString(R.string.prelievocardless_nav_esitooperazione))

        setupToolbarBackWithAction(title = title) {
            goBackToNavigationRoot()
        }

        // Registered with viewLifecycleOwner so the callback is removed when the view is
        // destroyed; while active it replaces the default single-screen pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackToNavigationRoot()
        }

        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())

        observeViewModel(viewModel, viewModel = viewModel)

        binding.actionsView.title = viewModel.translate(getString(R.string.prelievocardless_info_cosavuoifareora_label))
        binding.viewDetOpp.title = viewModel.translate(getString(R.string.prelievocardless_info_dettagliooperazione_btn))
        binding.itemOrdinate.title = viewModel.translate(getString(R.string.prelievocardless_info_confermaprelievo_ordinante_label))
        binding.itemPagamento.title = viewModel.translate(getString(R.string.prelievocardless_info_confermaprelievo_datiordine_label))
        binding.resultView.titleTextOk = viewModel.translate(getString(R.string.prelievocardless_info_prelievoautorizzatoconsuccesso_label))
        binding.resultView.subTitleTextOk = viewModel.translate(getString(R.string.prelievocardless_info_procediconilprelievopressoatm_label))
        binding.resultView.titleTextKo = viewModel.translate(getString(R.string.prelievocardless_info_prelievononriuscito_label))
        // The failure subtitle comes from the dispositive state, with the retry-later string as
        // the fallback passed to getUnsuccessfulMessage.
        binding.resultView.subTitleTextKo = getUnsuccessfulMessage(
            dispositiveState = viewModel.dispositive.state,
            defaultUnsuccessfulMessage = getString(R.string.prelievocardless_info_riprovapiutardi_label),
            translate = RetryAction(viewModel)
        )
        // Only an authState of exactly oK shows the success texts; every other state, including
        // null, shows the failure texts.
        binding.resultView.setSuccess(viewModel.dispositive.state.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        binding.actionsView.title = viewModel.translate(getString(R.string.prelievocardless_info_cosavuoifareora_label))

        val state = viewModel.dispositive.state.authState

        // Used when getDrawable returns null, so the action always receives a non-null icon.
        val emptyIcon = ColorDrawable(Color.TRANSPARENT)

        // The offered actions depend on the authorization outcome
        val actions = when (state) {
            // OK yields one "new" action carrying NEW.value (1).
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK -> arrayListOf(
                CDSMultipleActions.Action(
                    viewModel.translate(getString(R.string.prelievocardless_info_nuovo_btn)),
                    AppCompatResources.getDrawable(
                        this.requireContext(),
                        R.drawable.ic_status_add_plus
                    ) ?: emptyIcon,
                    false,
                    PrelievoCardlessResultActions.NEW.value
                )
            )
            // These four states yield only a back-to-home action carrying TURN_BACK.value (2); any
            // other state falls to an empty list and shows no actions.
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.MSALV,
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.PRDIS,
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.PRLAV,
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.PRSCA ->
                arrayListOf(
                    getBackToHomeActionItem(
                        title = viewModel.translate(getString(R.string.prelievocardless_info_tornaindietro_btn)),
                        serviceValue = PrelievoCardlessResultActions.TURN_BACK.value
                    )
                )
            else -> arrayListOf<CDSMultipleActions.Action>()
        }

        binding.actionsView.setActions(actions)

        binding.actionsView.setActionClickListener(ActionClickListener(this))

        val actionsBenOrd = viewModel.ordinateActions
        val paymentActions = viewModel.paymentActions

        // An empty list hides the section; nothing sets it visible again, which relies on the view
        // being inflated fresh each time.
        if (actionsBenOrd.isNotEmpty()) {
            binding.itemOrdinate.setActions(actionsBenOrd)
        } else {
            binding.itemOrdinate.isVisible = false
        }

        if (paymentActions.isNotEmpty()) {
            binding.itemPagamento.setActions(paymentActions)
        } else {
            binding.itemPagamento.isVisible = false
        }

        // This runs on every onViewCreated, so a recreated view, for example after a configuration
        // change, calls updateStato again with the same status.
        if (viewModel.dispositive.state.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            viewModel.updateStato(
                stato = CDPrelievoCardless.StatoPrelievo.DA_EROGARE
            )
        }
    }
}
