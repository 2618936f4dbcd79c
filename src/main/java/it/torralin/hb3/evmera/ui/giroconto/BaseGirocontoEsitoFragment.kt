/*
 * Builds the outcome screen shown after a transfer or a revocation, reading the result that
 * earlier screens of the same navigation graph stored in GirocontoViewModel. onViewCreated does
 * all the work in one pass: it binds the layout, sends back navigation to the graph root, and
 * fills the result banner and section titles with translated strings. It fills the detail sections
 * only for a successful outcome whose details are not hidden. It then attaches lifecycle-bound
 * observers for UI errors, signature and one-click availability. Last, it shows a snackbar chosen
 * by the result navigation argument, through the activity-scoped MainViewModel.
 */
package it.torralin.hb3.evmera.ui.giroconto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.core.mobile.ui.databinding.FragmentGirocontoEsitoBinding
import it.torralin.hb3.evmera.ui.common.detailsHidden
import it.torralin.hb3.evmera.ui.common.esito
import it.torralin.hb3.evmera.ui.common.stato
import app.core.mobile.ui.features.giroconto.ActionClickListener
import app.ui.fragment.BaseFragment
import app.core.mobile.ui.features.giroconto.OneClickEnabledObserver
import app.core.mobile.ui.features.giroconto.SignatureObserver
import app.core.mobile.ui.features.giroconto.UnsuccessfulMessageProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

abstract class BaseGirocontoEsitoFragment : BaseFragment(R.layout.fragment_giroconto_esito) {

    /**
     * Assigned at the start of onViewCreated, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGirocontoEsitoBinding
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to the giroconto navigation graph, so this is the same instance the earlier screens
     * of the flow filled with the bonifico outcome.
     */
    private val girocontoViewModel by navGraphViewModels<GirocontoViewModel>(R.id.giroconto) {
        defaultViewModelProviderFactory
    }
    private val args by navArgs<GirocontoEsitoFragmentArgs>()

    enum class GirocontoResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGirocontoEsitoBinding.bind(view)
        // Both the toolbar back button and system back run this action, which returns to the
        // navigation root instead of popping a single screen.
        setupToolbarAndSystemBackWithAction(this, girocontoViewModel.translate("giroconto.nav.dettagliogiroconto")) {
            goBackToNavigationRoot(this)
        }

        binding.girocontoEsitoResult.apply {
            // isSchemaFlagSet picks revocation wording over execution wording, and the same check
            // drives all three translated texts below.
            titleTextOk = girocontoViewModel.translate(
                if (girocontoViewModel.isSchemaFlagSet()) {
                    "giroconto.info.girocontorevocatoconsuccesso.label"
                } else {
                    "giroconto.info.girocontoeffettuatocorrettamente.label"
                }
            )
            subTitleTextOk = girocontoViewModel.translate(
                if (girocontoViewModel.isSchemaFlagSet()) {
                    "giroconto.info.labancahaannullatoloperazione.label"
                } else {
                    "giroconto.info.labancahapresoincaricolarichiesta.label"
                }
            )
            titleTextKo = girocontoViewModel.translate(
                if (girocontoViewModel.isSchemaFlagSet()) {
                    "giroconto.info.impossibileeseguirelarevoca.label"
                } else {
                    "giroconto.info.impossibileeseguireilgiroconto.label"
                }
            )
            // The failure subtitle comes from the outcome itself through getUnsuccessfulMessage,
            // with the generic key passed as the fallback text.
            subTitleTextKo = getUnsuccessfulMessage(
                girocontoViewModel.bonifico.esito,
                "giroconto.info.nonestatopossibileesseguireloperazionerichiesta.label",
                UnsuccessfulMessageProvider(girocontoViewModel)
            )
            // Only the oK state counts as success, and any other state shows the KO title and
            // subtitle.
            success = girocontoViewModel.bonifico.esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        }

        with(binding) {
            girocontoEsitoDettaglioOperazione.title =
                girocontoViewModel.translate("giroconto.info.dettagliooperazione.label")
            girocontoEsitoOrdinante.title = girocontoViewModel.translate("giroconto.info.ordinante.label")
            girocontoEsitoBeneficiario.title = girocontoViewModel.translate("giroconto.info.beneficiario.label")
            girocontoEsitoPagamento.title = girocontoViewModel.translate("giroconto.info.pagamento.label")
            girocontoEsitoActions.apply {
                setTitle(girocontoViewModel.translate("giroconto.info.cosavuoifareora.label"))
                // Bound to viewLifecycleOwner, so the observer is dropped when the view is
                // destroyed rather than when the fragment is.
                mainViewModel.oneClickEnabledLive.observe(viewLifecycleOwner, OneClickEnabledObserver(this, this@BaseGirocontoEsitoFragment))
            }
        }

        // Details are filled only when both conditions hold; a failed or hidden outcome hides the
        // whole operation-detail section instead.
        if (girocontoViewModel.bonifico.esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK &&
            !girocontoViewModel.bonifico.esito.detailsHidden
        ) {
            binding.girocontoEsitoOrdinante.setActions(girocontoViewModel.buildOrdinanteDetails())
            binding.girocontoEsitoBeneficiario.setActions(girocontoViewModel.buildBeneficiarioDetails())
            binding.girocontoEsitoPagamento.setActions(girocontoViewModel.buildImportoDetails())
        } else {
            binding.girocontoEsitoDettaglioOperazione.visibility = View.GONE
        }

        // Errors emitted by the view model's UI state go to handleError, which needs the hosting
        // activity.
        girocontoViewModel.uiState()
            .observe(viewLifecycleOwner, handleError(requireActivity()))
        girocontoViewModel.signature.observe(viewLifecycleOwner, SignatureObserver(this))
        binding.girocontoEsitoActions.setActionClickListener(ActionClickListener(this))

        // Outcome of the one-click creation: 0 created, 1 failed
        when (args.result.ordinal) {
            // The message's %1 placeholder is replaced with the one-click name, or removed when
            // the name is null, so "Affitto" turns "%1 creato" into "Affitto creato"; any ordinal
            // other than 0 or 1 shows no snackbar.
            0 -> {
                mainViewModel.showMessage(
                    SnackbarMessage(
                        icon = R.drawable.ic_result_success_16,
                        text = girocontoViewModel.translate(
                            "oneclick.info.creaoneclick.esito.ok.message"
                        ).toString().replace("%1", args.oneClickName ?: ""),
                        closeIcon = R.drawable.ic_close_edit,
                        duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }
            // Uses the same close icon and duration as the success message, so both stay on screen
            // until the user closes them.
            1 -> {
                mainViewModel.showMessage(
                    SnackbarMessage(
                        R.drawable.ic_error_16dp,
                        text = girocontoViewModel.translate("oneclick.info.creaoneclick.esito.error.message"),
                        closeIcon = R.drawable.ic_close_edit,
                        duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
