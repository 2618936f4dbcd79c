package app.mobile.banking.presentation.ui.bonifico

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.bonifico.TransferSummaryFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirViewModel

/**
 * The BIR transfer's summary: the checked transfer's ordering party, payee and amounts
 * ([BonificoBirViewModel]'s details), confirmed on the PIN pad; once authorised, the result.
 */
abstract class BaseRiepilogoFragment : TransferSummaryFragment() {

    val bonificoBirViewModel: BonificoBirViewModel by navGraphViewModels(R.id.bonificobir) { defaultViewModelProviderFactory }

    override val summaryViewModel get() = bonificoBirViewModel

    override fun title() = bonificoBirViewModel.T("bonificobir.nav.riepilogo")

    override fun sections() = listOf(
        bonificoBirViewModel.T("bonificobir.info.ordinante.label") to bonificoBirViewModel.getOrdinanteDetails(),
        bonificoBirViewModel.T("bonificobir.info.beneficiario.label") to bonificoBirViewModel.getBeneficiarioDetails(),
        bonificoBirViewModel.T("bonificobir.info.pagamento.label") to bonificoBirViewModel.getImportoDetails(),
    )

    override fun confirmLabel() = bonificoBirViewModel.T("bonificobir.riepilogo.conferma.btn")

    override fun confirm() = bonificoBirViewModel.autorizza()

    override fun authMode(authType: AuthType) = bonificoBirViewModel.createAuthMode(authType)

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        bonificoBirViewModel.onAuthorizationResult(result)
        // The authorisation asked for is answered: the result screen does not show it again.
        bonificoBirViewModel.hideLoading()
        findNavController().navigate(R.id.action_navigate_bonificobir_riepilogo_to_bonificobir_esito)
    }

    override fun showDisclaimer(visible: Boolean) = onDisclaimerVisibility(visible)

    /** The screen shows the disclaimer or hides it. */
    abstract fun onDisclaimerVisibility(isVisible: Boolean)
}
