/*
 * Shows the revoke screen for a time deposit by binding its layout, labelling two expandable
 * detail sections and a proceed button with translated strings, and wiring them to a view model
 * shared across the time-deposit navigation graph. Toolbar and system-back behaviour are chosen
 * from the navigation arguments before anything else is bound. View-model state, title, error and
 * action streams are observed for the view's lifetime, and pressing the button calls
 * SIMULA_REVOCA. Authorization callbacks arriving through ActivationResultListener are forwarded
 * to the same view model.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.shared.ui.common.binding.FragmentTimeDepositRevocaBinding
import app.shared.ui.common.screens.auth.ActivationResultListener
import ui.timedeposit.coroutines.ActionsObserver
import app.main.mobile.ui.features.products.timedeposit.BaseTimeDepositFragment
import ui.timedeposit.coroutines.ErrorObserver
import ui.timedeposit.coroutines.TimeDepositRevocaAuthListener
import ui.timedeposit.coroutines.TimeDepositRevocaArgs
import ui.timedeposit.coroutines.TitleObserver
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.views.*

class TimeDepositRevocaFragment : BaseTimeDepositFragment(R.layout.fragment_time_deposit_revoca),
    ActivationResultListener {

    // Scoped to the R.id.timedeposit graph, so every fragment in that graph gets this same
    // instance and its state.
    val viewModel: TimeDepositNewViewModel by navGraphViewModels(R.id.timedeposit) {
        defaultViewModelProviderFactory
    }

    private val args: TimeDepositRevocaArgs by navArgs()

    // Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var binding: FragmentTimeDepositRevocaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTimeDepositRevocaBinding.bind(view)
        val toolbarLabel = viewModel.translate("timedeposit.nav.revocavincolo")

        // the toolbar back behaviour depends on the authentication mode passed in the arguments
        when (args.authMode.ordinal) {
            // Ordinal 3 and the else branch both send back to the navigation root, so ordinal 4
            // alone uses the default back action.
            3 -> {
                this.setupToolbarAndSystemBackWithAction(toolbarLabel) {
                    goBackToNavigationRoot()
                }
            }
            4 -> {
                this.setupToolbarAndSystemBackWithDefaultAction(toolbarLabel)
            }
            else -> {
                this.setupToolbarAndSystemBackWithAction(toolbarLabel) {
                    goBackToNavigationRoot()
                }

            }
        }

        binding.timedepositRevocaOrdinante.setTitle(viewModel.translate("timedeposit.info.ordinante.label"))
        binding.timedepositRevocaOrdinante.setExpandeTitle(viewModel.translate("timedeposit.info.mostrapiu.btn"))
        binding.timedepositRevocaOrdinante.setCompressTitle(viewModel.translate("timedeposit.info.mostrameno.btn"))
        viewModel.translate("timedeposit.info.mostrameno.btn")

        binding.timedepositRevocaPagamento.setTitle(viewModel.translate("timedeposit.info.pagamento.label"))
        binding.timedepositRevocaPagamento.setExpandeTitle(viewModel.translate("timedeposit.info.mostrapiu.btn"))
        binding.timedepositRevocaPagamento.setCompressTitle(viewModel.translate("timedeposit.info.mostrameno.btn"))

        binding.timedepositRevocaAvanti.run {
            text = viewModel.translate("timedeposit.info.revoca.btn")
        }

        // Errors in the UI state go through the activity's handleError, wrapped around a listener
        // built from this fragment.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            requireActivity().handleError(TimeDepositRevocaAuthListener(this))
        )
        viewModel.title.observe(viewLifecycleOwner, TitleObserver(this))
        viewModel.error.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.actions.observe(viewLifecycleOwner, ActionsObserver(this))

        binding.timedepositRevocaAvanti.setOnClickListener {
            viewModel.SIMULA_REVOCA()
        }

        // Runs after binding is assigned, because the extension reads the bound detail views.
        binding.bindActions()
    }

    override fun onError(e: Exception) {
        // A null exception message becomes an empty string.
        viewModel.onError(e.message ?: "")
    }

    override fun onDispositiveResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthorizationResult(result)
    }

    // Declared as a member extension so it can reach viewModel while using the binding's views as
    // receiver.
    fun FragmentTimeDepositRevocaBinding.bindActions() {

        timedepositRevocaOrdinante.setActions(viewModel.buildAccountDetails())
        timedepositRevocaPagamento.setActions(viewModel.buildTimeDepositDetails())
    }
}
