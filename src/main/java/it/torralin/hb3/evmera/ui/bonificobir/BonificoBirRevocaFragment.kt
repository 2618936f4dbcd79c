/*
 * Shows the screen for revoking a transfer. It sets up localized titles and labels through the
 * view model's translate, and picks the back behaviour from the navigation type. The submit button
 * calls submitRevoca. Errors coming out of uiState reach onAuthError, which stores a KO
 * dispositive state in viewModel.bonifico and signals bonificoUpdated. Authorization outcomes that
 * arrive through onActivationResult are forwarded to onAuthorizationResult. The view model is
 * scoped to the bonificobir navigation graph, so it is shared with the other screens of that
 * graph.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import app.mobile.banking.presentation.databinding.FragmentBonificobirRevocaBinding
import app.mobile.banking.presentation.ui.auth.ActivationResultListener
import app.mobile.banking.presentation.ui.bonifico.BaseRevocaFragment
import app.mobile.banking.presentation.ui.bonifico.BonificoBirNavArgs
import app.mobile.banking.presentation.ui.bonifico.ResultObserver
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction

class BonificoBirRevocaFragment : BaseRevocaFragment(R.layout.fragment_bonificobir_revoca), ActivationResultListener {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentBonificobirRevocaBinding
    /**
     * Scoped to the R.id.bonificobir graph rather than to this fragment, so state such as bonifico
     * survives moving between destinations of that graph while the graph stays on the back stack.
     */
    val viewModel: BonificoBirViewModel by navGraphViewModels(R.id.bonificobir) { defaultViewModelProviderFactory }
    private val args: BonificoBirNavArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificobirRevocaBinding.bind(view)

        val title = viewModel.translate("bonificobir.nav.revocatrasferimento")
        // Only REVOKE_FROM_ESITO keeps the default back action; every other navigation type makes
        // both the toolbar and the system back return to the navigation root.
        when(args.navType) {
            BonificoBirNavType.REVOKE_FROM_ESITO -> setupToolbarAndSystemBackWithDefaultAction(title)
            else -> {
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
            }
        }

        // The three expandable sections get the same show-more and show-less labels and differ
        // only in their title.
        binding.ixvebexRevocaOrdinante.setTitle(viewModel.translate("bonificobir.info.ordinante.label"))
        binding.ixvebexRevocaOrdinante.setExpandeTitle(viewModel.translate("bonificobir.info.mostrapiu.btn"))
        binding.ixvebexRevocaOrdinante.setCompressTitle(viewModel.translate("bonificobir.info.mostrameno.btn"))

        binding.ixvebexRevocaBeneficiario.setTitle(viewModel.translate("bonificobir.info.beneficiario.label"))
        binding.ixvebexRevocaBeneficiario.setExpandeTitle(viewModel.translate("bonificobir.info.mostrapiu.btn"))
        binding.ixvebexRevocaBeneficiario.setCompressTitle(viewModel.translate("bonificobir.info.mostrameno.btn"))

        binding.ixvebexRevocaPagamento.setTitle(viewModel.translate("bonificobir.info.pagamento.label"))
        binding.ixvebexRevocaPagamento.setExpandeTitle(viewModel.translate("bonificobir.info.mostrapiu.btn"))
        binding.ixvebexRevocaPagamento.setCompressTitle(viewModel.translate("bonificobir.info.mostrameno.btn"))


        binding.ixvebexRevocaAvanti.text = viewModel.translate("bonificobir.info.revoca.btn")

        // When the user dismisses an error dialog, the screen returns to the navigation root, the
        // same destination the non-REVOKE_FROM_ESITO back action uses.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            requireActivity().handleError(::onAuthError, onErrorDismissed = { goBackToNavigationRoot() })
        )
        // This fragment is passed as the argument because it implements ActivationResultListener.
        viewModel.authCompletedEvents.observe(viewLifecycleOwner, ResultObserver(this))
        // The observers above are registered before the button is wired, so a submit cannot happen
        // while nothing is listening for its outcome.
        binding.ixvebexRevocaAvanti.setOnClickListener { viewModel.submitRevoca() }
        binding.ixvebexRevocaOrdinante.setActions(viewModel.ordinanteActions())
        binding.ixvebexRevocaBeneficiario.setActions(viewModel.beneficiarioActions())
        binding.ixvebexRevocaPagamento.setActions(viewModel.pagamentoActions())
    }

    override fun onAuthError(e: Exception) {
        // bonifico is replaced with a copy instead of being mutated. When the exception has no
        // message, an empty string is stored as the text.
        viewModel.bonifico = viewModel.bonifico.copy(
            dispositiveState = UIDispositiveState(
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
                e.message ?: "",
                true
            )
        )
        // Emitting Unit tells observers of bonificoUpdated that bonifico was just replaced, since
        // the new copy would otherwise go unnoticed.
        viewModel.bonificoUpdated.value = Unit
    }

    override fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        viewModel.onAuthorizationResult(result)
    }
}
