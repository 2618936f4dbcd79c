/*
 * Shows a summary screen for a cytenix operation and lets the user confirm it. The navigation
 * argument decides the back behaviour and whether the confirm button appears. Three detail
 * sections get localized titles and actions from the view model shared across the graph.
 * Confirming calls viewModel.authorize with this fragment as the listener, and onResult and
 * onError pass the outcome back to the view model. Its state, update and dismiss streams then
 * drive loading, errors, the result observer and the return to the navigation root.
 */
package it.torralin.hb3.evmera.ui.cytenix

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.cytenix.CytenixRiepilogoFragmentArgs
import app.cytenix.CytenixRiepilogoObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.databinding.FragmentCytenixRiepilogoBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.hb3.evmera.utils.stateObserver
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class CytenixRiepilogoFragment : BaseFragment(R.layout.fragment_cytenix_riepilogo), ActivationResultListener {

    /**
     * Set only in onViewCreated, so touching it before the view exists throws.
     */
    lateinit var binding: FragmentCytenixRiepilogoBinding

    private val args: CytenixRiepilogoFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_STATE = 0
    }

    // Shared with the other screens of the cytenix navigation graph
    val viewModel: CytenixViewModel by navGraphViewModels(R.id.cytenix) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCytenixRiepilogoBinding.bind(view)

        val title = viewModel.localizedText("cytenix.dettaglio.titolo_nav")

        // AUTHORIZE hides the confirm button, while SIGN, REVOKE and any other type show it. Only
        // REVOKE keeps the default back handling; every other type sends back to the navigation
        // root.
        when (args.navType) {
            OperationType.AUTHORIZE -> {
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
                binding.cytenixRiepilogoAvanti.visibility = View.GONE
            }
            OperationType.SIGN -> {
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
                binding.cytenixRiepilogoAvanti.visibility = View.VISIBLE
            }
            OperationType.REVOKE -> {
                setupToolbarAndSystemBackWithDefaultAction(title)
                binding.cytenixRiepilogoAvanti.visibility = View.VISIBLE
            }
            else -> {
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
                binding.cytenixRiepilogoAvanti.visibility = View.VISIBLE
            }
        }

        binding.cytenixRiepilogoOrdinante.title = viewModel.localizedText("cytenix.dettaglio.ordinante.label")
        binding.cytenixRiepilogoBeneficiario.title = viewModel.localizedText("cytenix.dettaglio.beneficairio.label")
        binding.cytenixRiepilogoPagamento.title = viewModel.localizedText("cytenix.dettaglio.pagamento.label")
        binding.cytenixRiepilogoAvanti.text = viewModel.localizedText("cytenix.dettaglio.conferma.btn")

        // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed.
        // Loading and error display are routed through the activity-level stateObserver.
        viewModel.state.observe(
            viewLifecycleOwner,
            requireActivity().stateObserver(
                onLoading = { showLoading(it) },
                onError = { showError(it) }
            )
        )

        // Once authorised (or refused), the result.
        viewModel.update.observe(viewLifecycleOwner, CytenixRiepilogoObserver(this))

        // Any emission of dismiss, whatever its value, leaves this flow for the navigation root.
        viewModel.dismiss.observe(viewLifecycleOwner, Observer {
            goBackToNavigationRoot()
        })

        binding.cytenixRiepilogoOrdinante.setActions(viewModel.contoValrenexDetails())

        binding.cytenixRiepilogoBeneficiario.setActions(viewModel.contattoDetails())

        binding.cytenixRiepilogoPagamento.setActions(viewModel.importoDetails())

        // Passing this fragment as the ActivationResultListener is what routes the outcome into
        // onResult or onError below.
        binding.cytenixRiepilogoAvanti.setOnClickListener {
            viewModel.authorize(this)
        }
    }

    override fun onError(e: Exception) {
        // A null exception message becomes an empty string, so the view model always receives
        // non-null text.
        val errorMessage = e.message ?: ""

        viewModel.onError(errorMessage)
    }

    /**
     * A null response is forwarded unchanged, so updateState must handle it.
     */
    override fun onResult(response: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.updateState(response)
    }

}
