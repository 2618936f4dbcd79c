/*
 * Shows a review screen for a phone top-up in a flow that requires authorization, and lets the
 * user confirm it. It reads the auth mode from the navigation arguments to choose the back
 * behaviour and whether the confirm button shows. It translates the labels and sends the confirm
 * click to the view model. It also watches the view model's UI state, accounts and authorized
 * events, and passes activation results from authorization back to the view model.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentRicaricaCellulareSummaryBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.mobile.banking.core.ui.fragment.AccountsObserver
import app.mobile.banking.core.ui.fragment.AuthorizedEventObserver
import app.ui.fragment.BaseFragmentVM
import app.mobile.banking.core.ui.fragment.RicaricaCellulareSummaryFragmentArgs
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import unnamed.RicaricaCellulareSummaryAuthHandler

/**
 * Implements ActivationResultListener, so onError and onResult carry each authorization outcome
 * into the view model.
 */
class RicaricaCellulareSummaryFragment : BaseFragmentVM<RicaricaCellulareViewModel>(R.layout.fragment_ricarica_cellulare_summary), ActivationResultListener {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRicaricaCellulareSummaryBinding
    /**
     * Scoped to the ricarica_cellulare_navigation graph, so every fragment in that graph shares
     * this instance while the graph is on the back stack, and data from earlier screens is
     * available here.
     */
    override val viewModel: RicaricaCellulareViewModel by navGraphViewModels(R.id.ricarica_cellulare_navigation) {
        defaultViewModelProviderFactory
    }
    private val args by navArgs<RicaricaCellulareSummaryFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRicaricaCellulareSummaryBinding.bind(view)

        val titolo = viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_titolo_nav))
        // INSTANCE keeps the default back action. Every other mode sends back navigation to the
        // navigation root. SCA is the only mode that hides the confirm button, and the else branch
        // behaves exactly like POLLING and INSTORE.
        when (args.authMode) {
            AuthModeUi.INSTANCE -> {
                setupToolbarAndSystemBackWithDefaultAction(titolo)
                binding.confirmButton.visibility = View.VISIBLE
            }
            AuthModeUi.SCA -> {
                setupToolbarAndSystemBackWithAction(titolo) { goBackToNavigationRoot() }
                binding.confirmButton.visibility = View.GONE
            }
            AuthModeUi.POLLING, AuthModeUi.INSTORE -> {
                setupToolbarAndSystemBackWithAction(titolo) { goBackToNavigationRoot() }
                binding.confirmButton.visibility = View.VISIBLE
            }
            else -> {
                setupToolbarAndSystemBackWithAction(titolo) { goBackToNavigationRoot() }
                binding.confirmButton.visibility = View.VISIBLE
            }
        }

        // Success calls onOperationSuccess and retry calls confirmOperation again. The two auth
        // callbacks are handler instances built with 0 or 1, this fragment and the view model,
        // each cast to (AuthType) -> Unit.
        viewModel.uiStateData.observe(
            viewLifecycleOwner,
            requireActivity().handleError({ viewModel.onOperationSuccess() }, onRetry = { viewModel.confirmOperation() },
                onAuthRequired = RicaricaCellulareSummaryAuthHandler(0, this, viewModel) as (AuthType) -> Unit,
                onDP310Required = RicaricaCellulareSummaryAuthHandler(1, this, viewModel) as (AuthType) -> Unit)
        )
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.accounts.observe(viewLifecycleOwner, AccountsObserver(this, viewModel))
        viewModel.authorizedEvent.observe(viewLifecycleOwner, AuthorizedEventObserver(this))

        binding.confirmButton.text = viewModel.translate(getString(R.string.ricarica_cellulare_detail_btn_conferma))
        binding.userDetails.setTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_ordinante_label)))
        binding.paymentDetails.setTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_pagamento_label)))
        binding.paymentDetails.setExpandeTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_mostra_piu_label)))
        binding.paymentDetails.setCompressTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_mostra_meno_label)))

        // Runs the same confirmOperation that the error handler's retry uses.
        binding.confirmButton.setOnClickListener { viewModel.confirmOperation() }
        binding.paymentDetails.setActions(viewModel.buildDetailActions())
    }

    override fun onError(e: Exception) {
        // A null message is passed on as an empty string.
        viewModel.onAuthorizationError(e.message ?: "")
    }

    override fun onResult(authorizationResult: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null result is forwarded unchanged; the view model decides how to handle it.
        viewModel.onAuthorizationResult(authorizationResult)
    }
}
