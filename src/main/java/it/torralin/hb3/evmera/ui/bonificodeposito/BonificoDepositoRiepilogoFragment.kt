/*
 * Shows the summary screen of a deposit transfer before it is authorised, using a view model
 * scoped to the bonificodeposito navigation graph, so it sees the same bonifico state as the other
 * screens in that graph. onViewCreated sets the back behaviour from args.mode and fills the three
 * detail sections with translated labels. It then observes uiState to open authentication dialogs
 * and observes submitDone to move to the outcome screen. The confirm button starts authorisation.
 * Dialog outcomes come back through onResult, or through onError, which marks the transfer as
 * failed and posts submitDoneEvent.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.common.copy
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.BaseFragment
import app.ui.binding.FragmentBonificodepositoRiepilogoBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

class BonificoDepositoRiepilogoFragment :
    ActivationResultListener,
    BaseFragment(R.layout.fragment_bonificodeposito_riepilogo) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The view model lives as long as the navigation graph R.id.bonificodeposito stays on the back
     * stack, so leaving this screen does not reset it.
     */
    override val viewModel: BonificoDepositoViewModel by navGraphViewModels(R.id.bonificodeposito) {
        defaultViewModelProviderFactory
    }

    private val args: BonificoDepositoRiepilogoFragmentArgs by navArgs()

    lateinit var binding: FragmentBonificodepositoRiepilogoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificodepositoRiepilogoBinding.bind(view)


        val title = viewModel.translate("ixvebex.nav.riepilogooperazione")
        // Only NO_PRELOAD hides the confirm button, so this screen is read-only in that mode.
        // PRELOAD_FROM_SEEDA is the only mode that keeps the default back action; the other three
        // return to the navigation root.
        when (args.mode) {
            BonificoDepositoMode.NO_PRELOAD -> {
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
                binding.ixvebexRiepilogoAvanti.visibility = View.GONE
            }
            BonificoDepositoMode.PARTIAL_PRELOAD -> {
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
                binding.ixvebexRiepilogoAvanti.visibility = View.VISIBLE
            }
            BonificoDepositoMode.ROOT -> {
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
                binding.ixvebexRiepilogoAvanti.visibility = View.VISIBLE
            }
            BonificoDepositoMode.PRELOAD_FROM_SEEDA -> {
                setupToolbarAndSystemBackWithDefaultAction(title)
                binding.ixvebexRiepilogoAvanti.visibility = View.VISIBLE
            }
        }
        binding.ixvebexRiepilogoOrdinante.title = viewModel.translate("ixvebex.info.ordinante.label")
        binding.ixvebexRiepilogoBeneficiario.title = viewModel.translate("ixvebex.info.beneficiario.label")
        binding.ixvebexRiepilogoPagamento.title = viewModel.translate("ixvebex.info.pagamento.label")
        binding.ixvebexRiepilogoAvanti.text = viewModel.translate("ixvebex.info.conferma.btn")

        binding.ixvebexRiepilogoOrdinante.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRiepilogoOrdinante.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")

        binding.ixvebexRiepilogoBeneficiario.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRiepilogoBeneficiario.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")

        binding.ixvebexRiepilogoPagamento.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRiepilogoPagamento.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")

        // When buildAuthMode returns null, no dialog opens. onError is the dialog's failure
        // callback, so a failed authentication still moves on to the outcome screen.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(
                requireActivity(),
                onAuthRequired = { authType -> viewModel.buildAuthMode(authType)?.let { openAuthDialogFragment(it, ::onError) } },
                onDP310Required = { authType -> viewModel.buildAuthMode(authType)?.let { openDP310DispositiveAuthDialogFragment(it, ::onError) } }
            )
        )

        viewModel.submitDone.observe(
            viewLifecycleOwner,
            Observer {
                // navigate throws if the current destination has no such action, for example when
                // the event is delivered again after leaving this screen. runCatching drops that
                // exception.
                runCatching { findNavController().navigate(R.id.action_brd_riepilogo_to_esito) }
            }
        )

        // Each section gets its rows from the shared view model, so the rows reflect whatever
        // bonifico held when the view was created.
        binding.ixvebexRiepilogoOrdinante.setActions(viewModel.buildOrdinanteDetails())
        binding.ixvebexRiepilogoBeneficiario.setActions(viewModel.buildBeneficiaryDetails())
        binding.ixvebexRiepilogoPagamento.setActions(viewModel.buildPaymentDetails())

        binding.ixvebexRiepilogoAvanti.setOnClickListener {
            // Any exception from autorizza is discarded here. Failures reach the user only through
            // uiState or the dialog callbacks.
            runCatching { viewModel.autorizza() }
        }
    }

    /**
     * When the exception has no message, the failure state carries an empty string.
     */
    override fun onError(ex: Exception) {
        val dispositiveState = UIDispositiveState(
            CDStato.kO,
            ex.message ?: ""
        )

        viewModel.apply {
            // bonifico is replaced with a copy holding the KO state before the event is posted.
            // postValue delivers to observers later on the main thread, so the copy is already in
            // place when they run.
            bonifico = bonifico.copy(dispositiveState = dispositiveState)
            submitDoneEvent.postValue(Unit)
        }
    }

    /**
     * The result may be null. It is forwarded unchanged, and the view model decides the outcome.
     */
    override fun onResult(esitoAutorizzazioneDisposizione: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthResult(esitoAutorizzazioneDisposizione)
    }
}
