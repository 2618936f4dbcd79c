/*
 * Shows the revocation screen for a transfer. It reads all its text and section details from a
 * view model scoped to the ixvebex navigation graph, so it sees the data that the earlier screens
 * of that flow stored there. On view creation it binds the layout, sets the toolbar and back
 * behaviour from the navigation argument, and labels the three detail sections and the button. It
 * fills those sections at once and again on every uiState change. The button asks the view model
 * to revoke the transfer, and authorization outcomes arrive through the ActivationResultListener
 * callbacks, which forward them to the same view model.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import app.bank.mobile.main.databinding.FragmentIxvebexRevocaBinding
import app.bank.mobile.main.ui.activation.ActivationResultListener
import app.bank.mobile.main.ui.ixvebex.IxveBexBaseFragment
import app.bank.mobile.main.ui.ixvebex.IxveBexRevocaFragmentArgs
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.bank.mobile.main.util.stateObserver
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle

class IxveBexRevocaFragment :
    IxveBexBaseFragment(R.layout.fragment_ixvebex_revoca), ActivationResultListener {

    companion object {
        const val initialIndex = 0
    }

    lateinit var binding: FragmentIxvebexRevocaBinding
    private val args: IxveBexRevocaFragmentArgs by navArgs()

    // Shared with the other screens of the ixvebex navigation graph
    private val bonificoViewModel: BonificoViewModel by navGraphViewModels(R.id.ixvebex) {
        // The fragment's own default factory builds the model, which lives as long as the ixvebex
        // graph stays on the back stack.
        defaultViewModelProviderFactory
    }

    val viewModel: BonificoViewModel
        get() = bonificoViewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set here, so it must not be read before onViewCreated or the lateinit
        // access throws.
        binding = FragmentIxvebexRevocaBinding.bind(view)

        val title = viewModel.getText("ixvebex.nav.revocatrasferimento")
        // Only FROZEN keeps the default back action; NEW and every other state replace it with a
        // return to the navigation root, so those two branches behave the same.
        when (args.state) {
            BonificoButtonState.NEW -> setupToolbarAndSystemBackWithAction(
                this,
                title
            ) { goBackToNavigationRoot() }
            BonificoButtonState.FROZEN -> setupToolbarAndSystemBackWithDefaultAction(this, title)
            else -> setupToolbarAndSystemBackWithAction(this, title) { goBackToNavigationRoot() }
        }
        binding.ixvebexRevocaOrdinante.apply {
            setTitle(viewModel.getText("ixvebex.info.ordinante.label"))
            setExpandeTitle(viewModel.getText("ixvebex.info.mostrapiu.btn"))
            setCompressTitle(viewModel.getText("ixvebex.info.mostrameno.btn"))
        }
        binding.ixvebexRevocaBeneficiario.apply {
            setTitle(viewModel.getText("ixvebex.info.beneficiario.label"))
            setExpandeTitle(viewModel.getText("ixvebex.info.mostrapiu.btn"))
            setCompressTitle(viewModel.getText("ixvebex.info.mostrameno.btn"))
        }
        binding.ixvebexRevocaPagamento.apply {
            setTitle(viewModel.getText("ixvebex.info.pagamento.label"))
            setExpandeTitle(viewModel.getText("ixvebex.info.mostrapiu.btn"))
            setCompressTitle(viewModel.getText("ixvebex.info.mostrameno.btn"))
        }
        binding.ixvebexRevocaAvanti.text = viewModel.getText("ixvebex.info.revoca.btn")

        // The first and last handlers both return to the navigation root; every other slot is
        // passed as null.
        viewModel.status.observe(
            viewLifecycleOwner,
            stateObserver(
                requireActivity(),
                { goBackToNavigationRoot() },
                null,
                null,
                null,
                null,
                null,
                { goBackToNavigationRoot() }
            )
        )
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.apply {
                ixvebexRevocaOrdinante.setActions(viewModel.ordinanteDetails())
                ixvebexRevocaBeneficiario.setActions(viewModel.beneficiarioDetails())
                ixvebexRevocaPagamento.setActions(viewModel.importiDetails())
            }
        }
        binding.ixvebexRevocaAvanti.setOnClickListener { viewModel.revocaBonifico() }
        // The sections are filled immediately because the uiState observer only runs once the view
        // lifecycle is started and uiState holds a value.
        binding.apply {
            ixvebexRevocaOrdinante.setActions(viewModel.ordinanteDetails())
            ixvebexRevocaBeneficiario.setActions(viewModel.beneficiarioDetails())
            ixvebexRevocaPagamento.setActions(viewModel.importiDetails())
        }
    }

    override fun onAuthorizationError(exception: Exception) {
        // A null exception message is passed on as an empty string.
        viewModel.onDispositivoEsito(exception.message ?: "")
    }

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        viewModel.onAutorizzazioneEsito(result)
    }
}
