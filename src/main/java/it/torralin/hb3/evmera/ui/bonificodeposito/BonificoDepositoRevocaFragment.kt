/*
 * Shows the revoke screen for a deposit transfer. When the view is created it binds the layout,
 * chooses the back behaviour from the navigation argument's state, and fills the labels from
 * view-model translations. It also connects the three expandable sections and the confirm button
 * to the view model. UI state is routed through handleError to dispositiveAction or onError, and
 * submitDone goes to a FragmentObserver. Authorization results arrive through onResult and are
 * passed straight to the same view model.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentBonificodepositoRevocaBinding
import app.ui.fragment.activation.ActivationResultListener
import app.ui.fragment.dispositive.BaseDispositiveFragment
import app.ui.fragment.dispositive.BonificoDepositoArgs
import app.ui.fragment.dispositive.FragmentObserver
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class BonificoDepositoRevocaFragment : BaseDispositiveFragment(R.layout.fragment_bonificodeposito_revoca),
    ActivationResultListener {

    /**
     * Set in onViewCreated, so reading it before then throws an uninitialized-property exception.
     */
    lateinit var binding: FragmentBonificodepositoRevocaBinding
    private val args: BonificoDepositoArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificodepositoRevocaBinding.bind(view)
        val title = viewModel.translate("ixvebex.nav.revocatrasferimento")
        // Only the state with ordinal 4 keeps the default back action
        when (args.state.ordinal) {
            3 -> setupToolbarAndSystemBackWithAction(this, title) {
                goBackToNavigationRoot(this)
            }
            4 -> setupToolbarAndSystemBackWithDefaultAction(this, title)
            else -> setupToolbarAndSystemBackWithAction(this, title) {
                goBackToNavigationRoot(this)
            }
        }

        binding.ixvebexRevocaOrdinante.title = viewModel.translate("ixvebex.info.ordinante.label")
        binding.ixvebexRevocaOrdinante.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRevocaOrdinante.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")
        binding.ixvebexRevocaBeneficiario.title = viewModel.translate("ixvebex.info.beneficiario.label")
        binding.ixvebexRevocaBeneficiario.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRevocaBeneficiario.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")
        binding.ixvebexRevocaPagamento.title = viewModel.translate("ixvebex.info.pagamento.label")
        binding.ixvebexRevocaPagamento.expandeTitle = viewModel.translate("ixvebex.info.mostrapiu.btn")
        binding.ixvebexRevocaPagamento.compressTitle = viewModel.translate("ixvebex.info.mostrameno.btn")
        binding.ixvebexRevocaAvanti.text = viewModel.translate("ixvebex.info.revoca.btn")

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed, even
        // if the fragment itself survives.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(requireActivity(), ::dispositiveAction, onError = ::onError)
        )
        viewModel.submitDone.observe(viewLifecycleOwner, FragmentObserver(this))

        // The tap only starts the revoke; its outcome comes back through the uiState and
        // submitDone observers registered above.
        binding.ixvebexRevocaAvanti.setOnClickListener {
            viewModel.launchRevoca()
        }
        binding.ixvebexRevocaOrdinante.setActions(viewModel.ordinanteActions())
        binding.ixvebexRevocaBeneficiario.setActions(viewModel.beneficiarioActions())
        binding.ixvebexRevocaPagamento.setActions(viewModel.pagamentoActions())
    }

    override fun onError(e: Exception) {
        // A null exception message becomes an empty string, so applyError always receives a
        // non-null value.
        viewModel.applyError(e.message.orEmpty())
    }

    /**
     * A null result is forwarded unchanged; the view model decides what it means.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthResult(result)
    }

    //Setup Graph
    val viewModel: BonificoDepositoViewModel by navGraphViewModels(R.id.bonificodeposito) {
        // Scoping to the R.id.bonificodeposito graph lets every fragment in that graph share this
        // instance, and it requires that graph to be on the back stack when first accessed.
        defaultViewModelProviderFactory
    }
}
