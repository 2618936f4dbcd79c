/*
 * Shows the outcome screen of a RAV payment or revocation: a success or failure banner, a list of
 * follow-up actions, and the ordering-party and payment detail sections. Everything is built once
 * in onViewCreated from a view model shared across the rav navigation graph. That view model's rav
 * object supplies the authorisation result, the disposition state and the detail rows. The
 * disposition state decides which actions appear and whether the detail panel is shown. Action
 * clicks go to ActionClickListener and PDF events go to NavigationObserver.
 */
package it.torralin.hb3.evmera.ui.rav

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.core.ui.common.databinding.FragmentRavResultBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.core.ui.common.fragment.rav.ActionClickListener
import app.ui.fragment.BaseFragment
import app.core.ui.common.fragment.rav.NavigationObserver
import app.core.ui.common.fragment.rav.RavResultArgs
import app.core.ui.common.fragment.rav.RetryAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/**
 * The layout is fixed to fragment_rav_result, and subclasses inherit the whole screen setup done
 * in onViewCreated.
 */
abstract class BaseRavResultFragment : BaseFragment(R.layout.fragment_rav_result) {

    /**
     * Scoped to the rav navigation graph, so this fragment gets the same view model instance as
     * the other screens in that graph, and that instance lives while the graph is on the back
     * stack. This is how the finished rav reaches this screen.
     */
    override val viewModel by navGraphViewModels<FormRavViewModel>(R.id.rav) { defaultViewModelProviderFactory }

    /**
     * Only isRevoca is read here; it switches the success title between the revocation text and
     * the payment text.
     */
    private val args: RavResultArgs by navArgs()
    lateinit var binding: FragmentRavResultBinding

    /**
     * Each value is passed as the last argument of an Action and identifies that entry for the
     * click listener; no constant uses 4.
     */
    enum class RavResultActions(val value:Int){
        NEW(1),
        SHARE(2),
        REVOKE(3),
        HOME(5),
    }

    companion object{
        const val defaultIndex: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and assigned only here, so reading it before onViewCreated throws
        // UninitializedPropertyAccessException.
        binding = FragmentRavResultBinding.bind(view)

        viewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(requireActivity()))
        // The toolbar back always returns to the navigation root, whatever screen came before.
        setupToolbarBackWithAction(viewModel.translate(getString(R.string.rav_camera_titolo_nav))){
            goBackToNavigationRoot()
        }
        // After a payment or a revocation (reached from the detail), system back, like the toolbar
        // back, returns to the navigation root.
        val afterAuthorisation = findNavController().previousBackStackEntry?.destination?.id == R.id.navigation_rav_detail
        // The second argument is the callback's enabled flag. When it is false the callback stays
        // registered but inactive, so system back falls through to the normal back-stack pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, afterAuthorisation){
            goBackToNavigationRoot()
        }
        // Called once per view creation, before the rav fields below are read.
        viewModel.finishFlow()

        // Example: with isRevoca true, the revocation success text is chosen. The same string is
        // the OK title and is also handed to ActionClickListener.
        val ravEsitoMessage = viewModel.translate(
            getString(
                if (args.isRevoca)
                    R.string.rav_risultato_rav_revocato_con_successo_label
                else
                    R.string.rav_risultato_rav_effettuato_correttamente_label
            )
        )
        with(binding.resultView){
            titleTextOk = (ravEsitoMessage)
            subTitleTextOk = (viewModel.translate(getString(R.string.rav_risultato_la_banca_ha_preso_in_carico_la_richiesta_label)))
            titleTextKo = (viewModel.translate(getString(R.string.rav_risultato_impossibile_eseguire_il_rav_label)))
            // Receives the rav's dispositive state, a default failure text and a retry action
            // bound to the shared view model.
            subTitleTextKo = (
                getUnsuccessfulMessage(
                    viewModel.rav.dispositiveState,
                    getString(R.string.rav_risultato_non_e_stato_possibile_esseguire_loperazione_richiesta_label),
                    RetryAction(viewModel)
                )
            )
            // Only the oK authorisation state shows the OK texts; every other value shows the KO
            // pair.
            success = (viewModel.rav.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }
        with(binding.actionsView){
            setTitle(viewModel.translate(getString(R.string.rav_risultato_cosa_vuoi_fare_ora_label)))
            val status = viewModel.rav.state
            val revocable = viewModel.rav.isRevocable()
            // Shared fallback icon when a drawable cannot be loaded
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)
            // Example: EMESSO and SOSPESO both give New and Home. INVIATO gives New, Share and
            // Home, plus Revoke when the rav is revocable. Any other state, such as REVOCATO,
            // gives an empty list, so no actions are shown.
            val actions: ArrayList<CDSMultipleActions.Action> =
                when (status) {
                    CDStatoDisposizione.EMESSO -> {
                        arrayListOf(
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.rav_risultato_nuovo_label)),
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_status_add_plus
                                ) ?: emptyIcon, false, RavResultActions.NEW.value
                            ),
                            getBackToHomeActionItem(
                                viewModel.translate(getString(R.string.rav_info_home_btn)),
                                RavResultActions.HOME.value
                            )
                        )
                    }

                    CDStatoDisposizione.INVIATO -> {
                        arrayListOf(
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.rav_risultato_nuovo_label)),
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_status_add_plus
                                ) ?: emptyIcon, false, RavResultActions.NEW.value
                            ),
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.rav_risultato_condividi_label)),
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_share_2
                                ) ?: emptyIcon, false, RavResultActions.SHARE.value
                            ),
                            getBackToHomeActionItem(
                                viewModel.translate(getString(R.string.rav_info_home_btn)),
                                RavResultActions.HOME.value
                            )
                        ).apply {
                            // Comparing with true means a false or null result both leave Revoke
                            // out. When added, Revoke goes after Home as the last entry.
                            if (revocable == true) add(
                                CDSMultipleActions.Action(
                                    viewModel.translate(getString(R.string.rav_risultato_revoca_label)),
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_backward__rearward__back__remove
                                    ) ?: emptyIcon, false, RavResultActions.REVOKE.value
                                )
                            )
                        }
                    }

                    CDStatoDisposizione.SOSPESO -> {
                        arrayListOf(
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.rav_risultato_nuovo_label)),
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_status_add_plus
                                ) ?: emptyIcon, false, RavResultActions.NEW.value
                            ),
                            getBackToHomeActionItem(
                                viewModel.translate(getString(R.string.rav_info_home_btn)),
                                RavResultActions.HOME.value
                            )                        )
                    }

                    else -> {
                        // An empty list is still passed to setActions, so the actions view gets no
                        // entries rather than keeping old ones.
                        arrayListOf()
                    }
                }

            setActions(actions)
            setActionClickListener (
              ActionClickListener(this@BaseRavResultFragment, ravEsitoMessage))
        }
        // The detail panel is shown only for INVIATO and REVOCATO. This is not the same set of
        // states as the action branches, so REVOCATO shows details but no actions.
        if (viewModel.rav.state == CDStatoDisposizione.INVIATO || viewModel.rav.state == CDStatoDisposizione.REVOCATO) {
            binding.viewDetOpp.visibility = View.VISIBLE
        } else {
            binding.viewDetOpp.visibility = View.GONE
        }
        with(binding.viewDetOpp){
            title = (viewModel.translate(getString(R.string.rav_risultato_dettaglio_operazione_label)))
        }
        // The ordering-party rows come from buildBeneficiaryDetails, despite the function's name.
        val ordinanteItems = viewModel.buildBeneficiaryDetails()
        val pagamentoItems = viewModel.buildRavDetails()

        // An empty row list hides the whole section instead of showing an empty card. The titles
        // set below are still assigned either way.
        if(ordinanteItems.isNotEmpty())
            binding.itemOrdinate.setActions(ordinanteItems)
        else
            binding.itemOrdinate.visibility = View.GONE
        if(pagamentoItems.isNotEmpty())
            binding.itemPagamento.setActions(pagamentoItems)
        else
            binding.itemPagamento.visibility = View.GONE
        with(binding){
            itemOrdinate.title = (viewModel.translate(getString(R.string.rav_dettaglio_ordinante_label)))
            itemPagamento.title = (viewModel.translate(getString(R.string.rav_dettaglio_pagamento_label)))
        }

        // PDF events are observed with the view lifecycle, so they stop when the view is
        // destroyed. Each event is handed to a NavigationObserver bound to this fragment.
        viewModel.pdfEventLive.observe(viewLifecycleOwner, NavigationObserver(this))
    }

}
