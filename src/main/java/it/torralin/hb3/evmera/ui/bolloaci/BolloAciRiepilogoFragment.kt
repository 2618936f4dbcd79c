/*
 * Shows the summary screen of a bollo ACI payment. The toolbar's back behaviour and the bottom
 * button depend on the mode passed in the navigation arguments. Section titles, labels and action
 * lists all come from a view model shared across the bolloaci navigation graph. The fragment
 * observes that view model's UI state for errors and its dispositive state through BolloObserver.
 * Authorization outcomes arrive through the ActivationResultListener callbacks and are written
 * back into the same view model.
 */
package it.torralin.hb3.evmera.ui.bolloaci

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.binding.FragmentBolloaciRiepilogoBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.bank.mobile.presentation.features.bollo.BaseBolloFragment
import app.bank.mobile.presentation.features.bollo.BolloBackClickListener
import app.bank.mobile.presentation.features.bollo.BolloObserver
import app.bank.mobile.presentation.features.bollo.BolloRiepilogoArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class BolloAciRiepilogoFragment : BaseBolloFragment(R.layout.fragment_bolloaci_riepilogo),
    ActivationResultListener {
    
    /**
     * Assigned in onViewCreated from the already inflated view; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBolloaciRiepilogoBinding
    
    /**
     * Read lazily from the fragment arguments; only the ordinal of its mode field is used here, to
     * choose the toolbar and button behaviour.
     */
    private val args: BolloRiepilogoArgs by navArgs()
    
    /**
     * Scoped to the bolloaci navigation graph, so every destination inside that graph gets the
     * same instance, and its state lives as long as the graph stays on the back stack.
     */
    val bolloAciViewModel: BolloAciViewModel by navGraphViewModels(R.id.bolloaci) { defaultViewModelProviderFactory }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding = FragmentBolloaciRiepilogoBinding.bind(view)
        // Translated once and reused by every branch below.
        val toolbarTitle = bolloAciViewModel.translate("bolloaci.nav.riepilogooperazione")
        when (args.mode.ordinal) {
            
            // Default and detail modes both replace the usual back step with a jump to the
            // navigation root; the history mode (ordinal 2) keeps the default back handling.
            DEFAULT_MODE -> setupToolbarAndSystemBackWithAction(
                fragment = this,
                title = toolbarTitle,
                onBackAction = { goBackToNavigationRoot() }
            )
    
            
            DETTAGLIO_MODE -> setupToolbarAndSystemBackWithAction(
                fragment = this,
                title = toolbarTitle,
                onBackAction = { goBackToNavigationRoot() }
            )
            
            STORICO_MODE -> setupToolbarAndSystemBackWithDefaultAction(
                fragment = this,
                title = toolbarTitle
            )
        }

        binding.bolloaciRiepilogoOrdinante.setTitle(bolloAciViewModel.translate("bolloaci.info.ordinante.label"))
        binding.bolloaciRiepilogoBiller.setTitle(bolloAciViewModel.translate("bolloaci.info.bollettino.label"))
        binding.bolloaciRiepilogoPagamento.setTitle(bolloAciViewModel.translate("bolloaci.info.pagamento.label"))
        
        // An ordinal outside 0..2 matches no branch, so the button keeps whatever visibility the
        // layout gives it.
        when (args.mode.ordinal) {
        DEFAULT_MODE -> binding.bolloaciRiepilogoAvanti.visibility = View.GONE
        DETTAGLIO_MODE, STORICO_MODE -> {
            binding.bolloaciRiepilogoAvanti.visibility = View.VISIBLE
            binding.bolloaciRiepilogoAvanti.text = bolloAciViewModel.translate("bolloaci.info.conferma.btn")
        }
    }
        
        // Only the ordinante and pagamento sections get expand and collapse labels; the biller
        // section is given none.
        binding.bolloaciRiepilogoOrdinante.setExpandeTitle(bolloAciViewModel.translate("bolloaci.info.mostrapiu.label"))
        binding.bolloaciRiepilogoOrdinante.setCompressTitle(bolloAciViewModel.translate("bolloaci.info.mostrameno.label"))
        binding.bolloaciRiepilogoPagamento.setExpandeTitle(bolloAciViewModel.translate("bolloaci.info.mostrapiu.label"))
        binding.bolloaciRiepilogoPagamento.setCompressTitle(bolloAciViewModel.translate("bolloaci.info.mostrameno.label"))
        
        // Errors from the UI state go through handleError, which can trigger the dispositive
        // authorization flow or the cancel path.
        bolloAciViewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity(),
            onAuthRequired = { onDispositiveAuth() },
            onCancel = { onCancel() }))
        bolloAciViewModel.dispositiveState.observe(viewLifecycleOwner, BolloObserver(fragment = this))
        
        binding.bolloaciRiepilogoOrdinante.setActions(bolloAciViewModel.getOrdinanteActions())
        binding.bolloaciRiepilogoBiller.setActions(bolloAciViewModel.getBollettinoActions())
        binding.bolloaciRiepilogoPagamento.setActions(bolloAciViewModel.getPagamentoActions())
        
        // The button's click is handled by BolloBackClickListener, which receives this fragment.
        binding.bolloaciRiepilogoAvanti.setOnClickListener(BolloBackClickListener(this))

    }

    override fun onError(e: Exception) {
        // A null exception message is sent as an empty string, so the view model always receives a
        // non-null text.
        bolloAciViewModel.setDispositiveError(e.message ?: "")
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // The result can be null and is passed on unchanged.
        bolloAciViewModel.setDispositiveExecuted(result)
    }

    /**
     * These values are matched against args.mode.ordinal, so they must follow the declaration
     * order of the mode enum. Reordering that enum's constants would swap the behaviours silently.
     */
    private companion object {

        // Ordinals of the mode passed in the navigation arguments
        private const val DEFAULT_MODE = 0
        private const val DETTAGLIO_MODE = 1
        private const val STORICO_MODE = 2
    }
}
