package app.ui.bonifico

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleViewModel

/**
 * The tax-deduction transfer's summary: the checked transfer's ordering parties, payee with its tax codes
 * and amounts ([BonificoAgFiscaleViewModel]'s details), confirmed on the PIN pad; once authorised, the result.
 */
abstract class BaseRiepilogoFragment : TransferSummaryFragment() {

    val bonificoAgFiscaleViewModel: BonificoAgFiscaleViewModel by navGraphViewModels(R.id.bonificoagfiscale) { defaultViewModelProviderFactory }

    override val summaryViewModel get() = bonificoAgFiscaleViewModel

    override fun title() = bonificoAgFiscaleViewModel.T("bonificoagevolazionefiscale.nav.riepilogo")

    override fun sections() = listOf(
        bonificoAgFiscaleViewModel.T("bonificoagevolazionefiscale.info.ordinante.label") to bonificoAgFiscaleViewModel.getOrdinanteDetails(),
        bonificoAgFiscaleViewModel.T("bonificoagevolazionefiscale.info.beneficiario.label") to bonificoAgFiscaleViewModel.getBeneficiarioDetails(),
        bonificoAgFiscaleViewModel.T("bonificoagevolazionefiscale.info.pagamento.label") to bonificoAgFiscaleViewModel.getBonificoDetails(),
    )

    override fun confirmLabel() = bonificoAgFiscaleViewModel.T("bonificoagevolazionefiscale.riepilogo.conferma.btn")

    override fun confirm() = bonificoAgFiscaleViewModel.autorizza()

    override fun authMode(authType: AuthType) = bonificoAgFiscaleViewModel.buildAuthMode(authType)

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        bonificoAgFiscaleViewModel.onAuthResult(result)
        // The authorisation asked for is answered: the result screen does not show it again.
        bonificoAgFiscaleViewModel.hideLoading()
        findNavController().navigate(R.id.action_navigate_bonificoagfiscale_riepilogo_to_bonificoagfiscale_esito)
    }

    override fun showDisclaimer(visible: Boolean) = setDisclaimerVisibility(visible)

    /** The screen shows the disclaimer or hides it. */
    abstract fun setDisclaimerVisibility(isVisible: Boolean)
}
