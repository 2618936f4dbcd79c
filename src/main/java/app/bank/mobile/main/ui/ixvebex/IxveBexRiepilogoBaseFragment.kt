package app.bank.mobile.main.ui.ixvebex

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ixvebex.ui.ixveBexResultActions
import app.ui.bonifico.TransferSummaryFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel
import androidx.fragment.app.activityViewModels

/**
 * The SEPA transfer's summary: the checked transfer's ordering party, payee and amounts
 * ([BonificoViewModel]'s details), confirmed on the PIN pad; once authorised, the result.
 */
abstract class IxveBexRiepilogoBaseFragment : TransferSummaryFragment() {

    val bonificoViewModel: BonificoViewModel by navGraphViewModels(R.id.ixvebex) { defaultViewModelProviderFactory }

    private val mainViewModel: MainViewModel by activityViewModels()

    override val summaryViewModel get() = bonificoViewModel

    override fun title() = bonificoViewModel.translate("ixvebex.nav.riepilogo")

    override fun sections() = listOf(
        bonificoViewModel.translate("ixvebex.info.ordinante.label") to bonificoViewModel.ordinanteDetails(),
        bonificoViewModel.translate("ixvebex.info.beneficiario.label") to bonificoViewModel.beneficiarioDetails(),
        bonificoViewModel.translate("ixvebex.info.pagamento.label") to bonificoViewModel.importiDetails(),
    )

    override fun confirmLabel() = bonificoViewModel.translate("ixvebex.riepilogo.conferma.btn")

    override fun confirm() = bonificoViewModel.autorizza()

    override fun authMode(authType: AuthType) = bonificoViewModel.authModeFor(authType)

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        bonificoViewModel.onAutorizzazioneEsito(result)
        // The authorisation asked for is answered: the result screen does not show it again.
        bonificoViewModel.clearErrorState()
        // The result's actions: a new transfer, the receipt, One-Click, the revocation while revocable, home.
        mainViewModel.actions.value = ixveBexResultActions(bonificoViewModel)
        findNavController().navigate(R.id.action_navigate_bonifico_sepa_riepilogo_to_bonifico_sepa_esito)
    }

    override fun showDisclaimer(visible: Boolean) = hideDisclaimer(!visible)

    /** The screen hides the disclaimer or shows it. */
    abstract fun hideDisclaimer(hidden: Boolean)
}
