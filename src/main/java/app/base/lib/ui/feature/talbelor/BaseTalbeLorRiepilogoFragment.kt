/*
 * Shows the summary of a foreign transfer and starts its authorisation. onViewCreated binds the
 * layout, fills the payer, payee and payment sections from the view model's builders, and wires
 * the confirm button to autorizza. The view model's uiState is observed through handleError, whose
 * callbacks build the dispositive authorisation for the requested type and open either the
 * standard or the DP310 authentication dialog. Outcomes arriving through onResult or onError go to
 * the view model, and its success event navigates to the outcome screen.
 */
package app.base.lib.ui.feature.talbelor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentTalbelorRiepilogoBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel

/**
 * The summary of a checked foreign transfer: payer, payee and payment (amount, counter-value at the
 * bank's rate, fees); its confirmation asks the bank how to authorise it and opens the PIN pad, whose
 * outcome opens the result.
 */
abstract class BaseTalbeLorRiepilogoFragment : BaseFragment(R.layout.fragment_talbelor_riepilogo), ActivationResultListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTalbelorRiepilogoBinding

    /**
     * Scoped to the talbelor navigation graph, so the screens of that graph share one instance
     * while the graph stays on the back stack.
     */
    override val viewModel: TalbeLorViewModel by navGraphViewModels(R.id.talbelor) { defaultViewModelProviderFactory }

    /**
     * Open so subclasses can change how the disclaimer is shown; onViewCreated calls it with true
     * after the texts are set.
     */
    open fun setDisclaimerVisible(isVisible: Boolean) {
        binding.disclaimerText.isVisible = isVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTalbelorRiepilogoBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate("talbelor.nav.riepilogo"))

        with(binding) {
            talbelorRiepilogoOrdinante.title = viewModel.translate("talbelor.info.ordinante.label")
            talbelorRiepilogoOrdinante.setActions(viewModel.buildOrdinanteIbanDetails())
            talbelorRiepilogoBeneficiario.title = viewModel.translate("talbelor.info.beneficiario.label")
            talbelorRiepilogoBeneficiario.setActions(viewModel.buildBeneficiaryDetails())
            talbelorRiepilogoPagamento.title = viewModel.translate("talbelor.info.pagamento.label")
            talbelorRiepilogoPagamento.setActions(viewModel.buildPaymentDetails())
            disclaimerText.text = viewModel.translate("talbelor.info.disclaimer.label")
            talbelorRiepilogoConferma.text = viewModel.translate("talbelor.info.conferma.btn")
            talbelorRiepilogoConferma.setOnClickListener { viewModel.autorizza() }
        }
        setDisclaimerVisible(true)

        // When buildDispositiveAuth returns null for a type, no dialog is opened.
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError({ authType ->
            viewModel.buildDispositiveAuth(authType)?.let { openAuthDialogFragment(it, viewModel::handleError) }
        }, openDP310Dispositive = { authType ->
            viewModel.buildDispositiveAuth(authType)?.let { openDP310DispositiveAuthDialogFragment(it, viewModel::handleError) }
        }))
        // Observed on the view lifecycle, so the navigation runs only while the view exists.
        viewModel.success.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigate_bonifico_estero_riepilogo_to_bonifico_estero_esito)
        }
    }

    /**
     * A null result is passed on to the view model unchanged.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = viewModel.onAuthorizationResult(result)

    override fun onError(e: Exception) = viewModel.handleError(e)
}
