package belvera.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.bonifico.TransferSummaryFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.accountId
import kotlinx.coroutines.launch

/**
 * The summary of a recurring transfer the bank has checked: payer, payee and the order's payment plan; the
 * confirmation asks the bank how it is authorised and opens the PIN pad, and once authorised the result
 * shows the order the bank keeps.
 */
abstract class RiepilogoBaseFragment : TransferSummaryFragment() {

    val bonificoViewModel: RipetitivoViewModel by navGraphViewModels(R.id.belvera) { defaultViewModelProviderFactory }

    override val summaryViewModel get() = bonificoViewModel

    /** The screen shows or hides its disclaimer. */
    open fun updateDisclaimer(isVisible: Boolean) {
        binding.disclaimerText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showDisclaimer(visible: Boolean) = updateDisclaimer(visible)

    override fun title() = bonificoViewModel.translate("belvera.nav.riepilogooperazione")

    override fun sections() = listOf(
        bonificoViewModel.translate("belvera.info.ordinante.label") to bonificoViewModel.buildOrdinanteDetails(),
        bonificoViewModel.translate("belvera.info.beneficiario.label") to bonificoViewModel.buildBeneficiarioDetails(),
        bonificoViewModel.translate("belvera.info.pagamenti.label") to bonificoViewModel.buildDisposizioneDetails(),
    )

    override fun confirmLabel() = bonificoViewModel.translate("belvera.info.conferma.btn")

    override fun confirm() = bonificoViewModel.autorizza()

    override fun authMode(authType: AuthType) = bonificoViewModel.buildAuthMode(authType)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bonificoViewModel.navigateBackLive.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_navigate_bonifico_ripetitivo_riepilogo_to_bonifico_ripetitivo_esito)
        })
    }

    /**
     * The bank's answer to the authorisation names no recurring transfer among its dispositions: the
     * authorised order is read again from the bank (its code is the checked order's id).
     */
    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        val viewModel = bonificoViewModel
        // The authorisation asked is over: the result does not see it again (the screens' state is kept).
        viewModel.hideLoading()
        if (result?.disposizione != null || result?.stato != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            viewModel.onAuthorizationResult(result)
            return
        }
        val state = viewModel.uiBonificoState
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val order = viewModel.belveRaDettaglioUseCase.execute(state.id.toString(), state.ordinante?.accountId ?: -1)
                viewModel.onAuthorizationResult(CDEsitoAutorizzazioneDisposizioneTipizzata(
                    result.stato, result.codiceErrore, result.informazioniAutenticazioneDispositiva, order, result.autosaveBeneficiario
                ))
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
