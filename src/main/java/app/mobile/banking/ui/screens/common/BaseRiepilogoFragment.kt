package app.mobile.banking.ui.screens.common

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.bonifico.TransferSummaryFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel

/**
 * The own-account transfer's summary: the checked transfer's accounts and amounts ([GirocontoViewModel]'s
 * details), confirmed on the PIN pad; once authorised, the result.
 */
abstract class BaseRiepilogoFragment : TransferSummaryFragment() {

    val girocontoViewModel: GirocontoViewModel by navGraphViewModels(R.id.giroconto) { defaultViewModelProviderFactory }

    override val summaryViewModel get() = girocontoViewModel

    override fun title() = girocontoViewModel.translate("giroconto.nav.riepilogo")

    override fun sections() = listOf(
        girocontoViewModel.translate("giroconto.info.ordinante.label") to girocontoViewModel.buildOrdinanteDetails(),
        girocontoViewModel.translate("giroconto.info.beneficiario.label") to girocontoViewModel.buildBeneficiarioDetails(),
        girocontoViewModel.translate("giroconto.info.pagamento.label") to girocontoViewModel.buildImportoDetails(),
    )

    override fun confirmLabel() = girocontoViewModel.translate("giroconto.riepilogo.conferma.btn")

    override fun confirm() = girocontoViewModel.authorize()

    override fun authMode(authType: AuthType) = girocontoViewModel.buildAuthMode(authType)

    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        girocontoViewModel.onAuthorizationResult(result)
        // The authorisation asked for is answered: the result screen does not show it again.
        girocontoViewModel.clearErrorState()
        findNavController().navigate(R.id.action_navigate_giroconto_riepilogo_to_giroconto_esito)
    }

    override fun showDisclaimer(visible: Boolean) = setDisclaimerVisible(visible)

    /** The screen shows the disclaimer or hides it. */
    abstract fun setDisclaimerVisible(isVisible: Boolean)
}
