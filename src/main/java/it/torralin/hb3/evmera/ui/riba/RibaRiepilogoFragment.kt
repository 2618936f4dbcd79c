/*
 * Shows the RiBa summary and starts its authorisation. The view model is scoped to the
 * riba_navigation graph, so this screen reads what earlier RiBa screens left in it. Confirm calls
 * authorize. When uiState asks for authentication, onDispositiveAuth runs, and onError or onResult
 * hands the outcome back to the view model. Any dispositiveState value then opens the result
 * screen.
 */
package it.torralin.hb3.evmera.ui.riba

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.main.client.ui.feature.riba.BaseRibaFragment
import app.ui.binding.FragmentRibaRiepilogoBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener

/**
 * RiBa summary: the payment the bank checked (account, notices, amounts and fees) and the notices one
 * by one; confirming asks for the authorisation (PIN pad), whose outcome opens the result.
 */
class RibaRiepilogoFragment : BaseRibaFragment(R.layout.fragment_riba_riepilogo), ActivationResultListener {

    /**
     * One instance lives while the riba_navigation graph stays on the back stack.
     */
    override val viewModel by navGraphViewModels<RibaViewModel>(R.id.riba_navigation) { defaultViewModelProviderFactory }
    lateinit var binding: FragmentRibaRiepilogoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRibaRiepilogoBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.riba_riepilogo_titolo_nav)))
        binding.ribaRiepilogoPagamento.setActions(viewModel.buildSummaryDetails())
        // Receives a list of lists; flatten joins them in order into one list for the single view.
        binding.ribaRiepilogoRicevute.setActions(viewModel.buildRicevuteDetails().flatten())
        binding.ribaRiepilogoConferma.text = viewModel.translate(getString(R.string.riba_riepilogo_conferma_btn))
        binding.ribaRiepilogoConferma.setOnClickListener { viewModel.authorize() }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError(onAuthRequired = { onDispositiveAuth(it) }))
        // LiveData gives its latest value to each new observer, so a value set before the view is
        // recreated navigates again.
        viewModel.dispositiveState.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigation_riba_riepilogo_to_riba_esito)
        }
    }

    override fun onError(e: Exception) = viewModel.setDispositiveError(e)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = viewModel.setDispositiveExecuted(result)
}
