/*
 * Shows the screen that revokes a giroconto. It sets the toolbar and system back behavior from the
 * navigation arguments and puts translated titles on the ordering party, beneficiary and payment
 * sections. It then fills those sections with details built by the view model. The revoke button
 * calls revocaBonifico, authorization runs through the userSchemaUseCase observer, and authSuccess
 * is handed to RevocaStateObserver. Results and errors from the ActivationResultListener callbacks
 * go to the GirocontoViewModel shared through the giroconto back stack entry.
 */
package it.torralin.hb3.evmera.ui.giroconto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentGirocontoRevocaBinding
import app.ui.feature.auth.ActivationResultListener
import app.ui.feature.giroconto.BaseRevocaFragment
import app.ui.feature.giroconto.RevocaArgs
import app.ui.feature.giroconto.RevocaStateObserver
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class GirocontoRevocaFragment : BaseRevocaFragment(R.layout.fragment_giroconto_revoca),
    ActivationResultListener {

    /**
     * Read from the fragment arguments; only origin is used in this fragment.
     */
    private val args: RevocaArgs by navArgs()


    /**
     * Lazily resolved; it throws on first use if the giroconto destination is not on the back
     * stack.
     */
    private val backStackEntry: NavBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.giroconto) }
    /**
     * Shared with other fragments scoped to the giroconto entry, so the transfer they prepared is
     * available here.
     */
    private val viewModel: GirocontoViewModel by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { defaultViewModelProviderFactory ?: backStackEntry.defaultViewModelProviderFactory }

    )

    private lateinit var binding: FragmentGirocontoRevocaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentGirocontoRevocaBinding.bind(view)
        val title = viewModel.translate(i18nKey = "giroconto.nav.revocatrasferimento")
        // the back action depends on the origin passed in the arguments
        when (args.origin.ordinal) {
            // The branch depends on the enum's declaration position, so reordering the origin enum
            // changes which back behavior applies. Only ordinal 4 keeps the default back action.
            // Ordinal 3 and every other value, such as 0, return to the navigation root.
            3 -> {
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
            }
            4 -> {
                setupToolbarAndSystemBackWithDefaultAction(title)
            }
            else -> {
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
            }
        }
        // Each of the three expandable sections gets the same translated expand and collapse
        // labels.
        binding.girocontoRevocaOrdinante.setTitle(viewModel.translate(i18nKey = "giroconto.info.ordinante.label"))
        binding.girocontoRevocaOrdinante.setExpandeTitle(viewModel.translate(i18nKey = "giroconto.info.mostrapiu.btn"))
        binding.girocontoRevocaOrdinante.setCompressTitle(viewModel.translate(i18nKey = "giroconto.info.mostrameno.btn"))
        binding.girocontoRevocaBeneficiario.setTitle(viewModel.translate(i18nKey = "giroconto.info.beneficiario.label"))
        binding.girocontoRevocaBeneficiario.setExpandeTitle(viewModel.translate(i18nKey = "giroconto.info.mostrapiu.btn"))
        binding.girocontoRevocaBeneficiario.setCompressTitle(viewModel.translate(i18nKey = "giroconto.info.mostrameno.btn"))
        binding.girocontoRevocaPagamento.setTitle(viewModel.translate(i18nKey = "giroconto.info.pagamento.label"))
        binding.girocontoRevocaPagamento.setExpandeTitle(viewModel.translate(i18nKey = "giroconto.info.mostrapiu.btn"))
        binding.girocontoRevocaPagamento.setCompressTitle(viewModel.translate(i18nKey = "giroconto.info.mostrameno.btn"))
        binding.girocontoRevocaAvanti.text = viewModel.translate(i18nKey = "giroconto.info.revoca.btn")


        viewModel.userSchemaUseCase.observe(
            viewLifecycleOwner,
            handleError(
                requireActivity(),
                onAuthTypeSelection = { authType ->
                    viewModel.onAuthTypeSelection(this, authType)
                },
                onOTPSubmit = {
                    viewModel.onOTPSubmit(it)
                },
            )
        )


        // Observed with the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.authSuccess.observe(viewLifecycleOwner, RevocaStateObserver(this))

        binding.girocontoRevocaAvanti.setOnClickListener {
            // The click only calls the view model; no state of this fragment changes here.
            viewModel.revocaBonifico()
        }

        // The details are built once when the view is created, from the transfer held in the
        // shared view model.
        binding.girocontoRevocaOrdinante.setActions(viewModel.buildOrdinanteDetails())
        binding.girocontoRevocaBeneficiario.setActions(viewModel.buildBeneficiarioDetails())
        binding.girocontoRevocaPagamento.setActions(viewModel.buildImportoDetails())
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthorizationResult(result)
    }

    override fun onError(e: Exception) {
        // An exception without a message is reported as an empty string.
        viewModel.onRevocaError(e.message ?: "")
    }

    companion object {
        const val requestCode = 0
    }
}
