package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentBelveraRevocaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import unnamed.ElencoBonificiAuthHandler

/**
 * A recurring transfer of the list, read again from the bank: its payer, payee and payments. The list opens it
 * with `mode` 0 to change its state (suspend an active order, reactivate a suspended one), 1 to share its PDF,
 * 2 to revoke it, and without a mode for its detail alone. The change is authorised on the PIN pad; then the
 * result shows the bank's outcome and the order in its new state.
 */
class ElencoBonificiRiepilogoFragment : BaseFragment(R.layout.fragment_belvera_revoca), ActivationResultListener {

    override val viewModel by navGraphViewModels<ElencoBonificiViewModel>(R.id.elencobonificiripetitivi) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentBelveraRevocaBinding

    val mode: Int get() = arguments?.getInt("mode", MODE_DETAIL) ?: MODE_DETAIL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBelveraRevocaBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate("elencobonificiripetitivi.nav.dettaglio"))
        binding.belveraRevocaOrdinante.title = viewModel.translate("elencobonificiripetitivi.info.ordinante.label")
        binding.belveraRevocaBeneficiario.title = viewModel.translate("elencobonificiripetitivi.info.beneficiario.label")
        binding.belveraRevocaPagamento.title = viewModel.translate("elencobonificiripetitivi.info.pagamento.label")
        binding.belveraRevocaAvanti.isVisible = false

        // The bank's request for a credential opens the PIN pad (kind 0) or the DP310 token's dialog (kind 1).
        viewModel.uiState().observe(viewLifecycleOwner, handleError<Any>(
            requireActivity(),
            onAuthRequired = { type -> ElencoBonificiAuthHandler(0, this).invoke(type) },
            onDP310Required = { type -> ElencoBonificiAuthHandler(1, this).invoke(type) }
        ))
        viewModel.ripetitivoDetail.observe(viewLifecycleOwner, DetailObserver(this))
        viewModel.share.observe(viewLifecycleOwner, Observer { shareFile(writeBytesAsPdf(it, "bonifico_ripetitivo")) })
        viewModel.stateChangedEvent.observe(viewLifecycleOwner, Observer { findNavController().navigate(R.id.action_navigate_elenco_bonifici_riepilogo_to_elenco_bonifici_esito) })
        viewModel.loadDetail()
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = viewModel.onAuthorizationResult(result)

    override fun onError(e: Exception) = viewModel.showError(e)

    /** The order read again: its details and the button of the screen's mode. */
    class DetailObserver(private val fragment: ElencoBonificiRiepilogoFragment) : Observer<UIBelveRa> {
        override fun onChanged(value: UIBelveRa) {
            val viewModel = fragment.viewModel
            // The detail of an earlier visit, kept by the view model, until the bank's read of the order selected now.
            if (value !== viewModel.selectedRipetitivo) return
            fragment.binding.apply {
                belveraRevocaOrdinante.setActions(viewModel.ordinanteDetails(value))
                belveraRevocaBeneficiario.setActions(viewModel.beneficiarioDetails(value))
                belveraRevocaPagamento.setActions(viewModel.pagamentoDetails(value))
                val label = when (fragment.mode) {
                    MODE_STATE -> if (value.disposizione.statoDisposizione == CDDisposizione.StatoDisposizione.attiva)
                        "elencobonificiripetitivi.info.sospendi.btn" else "elencobonificiripetitivi.info.riattiva.btn"
                    MODE_SHARE -> "belvera.info.condividi.btn"
                    MODE_REVOKE -> "belvera.info.revoca.btn"
                    else -> null
                }
                belveraRevocaAvanti.isVisible = label != null
                label?.let { belveraRevocaAvanti.text = viewModel.translate(it) }
                belveraRevocaAvanti.setOnClickListener {
                    if (fragment.mode == MODE_SHARE) viewModel.share(value) else viewModel.changeState(fragment.mode == MODE_REVOKE)
                }
            }
        }
    }

    companion object {
        const val MODE_STATE = 0
        const val MODE_SHARE = 1
        const val MODE_REVOKE = 2
        const val MODE_DETAIL = -1
    }
}
