/*
 * Builds the outcome screen of a mobile top-up from the view model shared across the top-up flow.
 * It binds the result layout, sets translated titles, and shows either the success or the failure
 * texts depending on whether the authorization state is oK. On success it fills the account and
 * payment detail accordions. Otherwise it hides the operation detail section. It also observes
 * result errors, the receipt PDF and one-click availability. For the NEW and REPEAT navigation
 * types it posts a snackbar that stays on screen until closed, through the activity-scoped view
 * model.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ixvebex.ui.RicaricaCellulareArgs
import app.ricaricacellulare.ui.ActionClickListener
import app.ricaricacellulare.ui.CellularBaseFragment
import app.ricaricacellulare.ui.ErrorActionListener
import app.ricaricacellulare.ui.ModelObserver
import app.ricaricacellulare.ui.ResultObserver
import app.ui.binding.FragmentRicaricaCellulareResultBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

abstract class BaseRicaricaCellulareResultFragment : CellularBaseFragment(R.layout.fragment_ricarica_cellulare_result) {
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the navigation graph, so every screen of that graph gets the same instance and
     * sees the state collected earlier in the flow.
     */
    override val viewModel: RicaricaCellulareViewModel by navGraphViewModels(R.id.ricarica_cellulare_navigation) {
        defaultViewModelProviderFactory
    }
    val args by navArgs<RicaricaCellulareArgs>()
    /**
     * Assigned in onViewCreated, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRicaricaCellulareResultBinding

    /**
     * Each action carries a fixed integer code from 1 to 6.
     */
    enum class RicaricaCellulareResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any binding access below, because binding is lateinit.
        binding = FragmentRicaricaCellulareResultBinding.bind(view)

        val titolo = viewModel.translate(getString(R.string.ricarica_cellulare_risultato_titolo_nav))
        // Both the toolbar back action and the system back action return to the navigation root,
        // not to the previous step of the flow.
        setupToolbarAndSystemBackWithAction(titolo) { goBackToNavigationRoot() }

        // Errors in the result data go to the activity's error handler.
        viewModel.resultData().observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.receiptPdf.observe(viewLifecycleOwner, ModelObserver(this))
        binding.ricaricaEsitoActions.setTitle(viewModel.translate(getString(R.string.ricarica_cellulare_risultato_cosa_vuoi_fare_ora_label)))
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not duplicated when it is recreated.
        mainViewModel.oneClickEnabledLive.observe(viewLifecycleOwner, ResultObserver(this))

        // Only an oK authorization state fills the two detail accordions, and any other state
        // hides the whole operation detail section.
        if (viewModel.uiRicarica.dispositiveState.authState ==
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        ) {
            binding.accordionUserDetails.setActions(viewModel.buildAccountDetails())
            binding.accordionPaymentDetails.setActions(viewModel.buildDetailActions())
        } else {
            binding.ricaricaEsitoDettaglioOperazione.visibility = View.GONE
        }

        binding.ricaricaEsitoResult.apply {
            setTitleTextOk(viewModel.translate(getString(R.string.ricarica_cellulare_risultato_ricarica_cellulare_effettuato_correttamente_label)))
            setSubTitleTextOk(
                viewModel.translate(
                    getString(R.string.ricarica_cellulare_risultato_la_banca_ha_preso_in_carico_la_richiesta_label)
                )
            )
            setTitleTextKo(viewModel.translate(getString(R.string.ricarica_cellulare_risultato_impossibile_eseguire_la_ricarica_cellulare_label)))
            val dispositiveState = viewModel.uiRicarica.dispositiveState
            // The failure subtitle is built from the dispositive state, a default text and an
            // error action listener bound to the view model.
            setSubTitleTextKo(
                getUnsuccessfulMessage(
                    dispositiveState,
                    getString(R.string.ricarica_cellulare_risultato_non_e_stato_possibile_esseguire_loperazione_richiesta_label),
                    ErrorActionListener(viewModel)
                )
            )
            // This repeats the oK check above and picks which of the ok/ko title pairs is shown.
            setSuccess(
                viewModel.uiRicarica.dispositiveState.authState ==
                    CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
            )
        }

        binding.ricaricaEsitoDettaglioOperazione.setTitle(
            viewModel.translate(getString(R.string.ricarica_cellulare_risultato_dettaglio_operazione_label))
        )
        binding.accordionUserDetails.setTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_ordinante_label)))
        binding.accordionPaymentDetails.setTitle(viewModel.translate(getString(R.string.ricarica_cellulare_dettaglio_pagamento_label)))
        binding.ricaricaEsitoActions.setActionClickListener(ActionClickListener(this))

        // esito ricaricaCellulareOneclick
        when (args.navType) {
            RicaricaCellulareNavType.NEW -> {
                // A null reference becomes an empty string, so "%1" is removed from the text. A
                // reference "R42" would put "R42" where "%1" was.
                val reference = args.reference ?: ""

                val message = SnackbarMessage(
                    icon = R.drawable.ic_result_success_16,
                    mainText = viewModel.translate("oneclick.info.creaoneclick.esito.ok.message").toString().replace("%1", reference),
                    closeIcon = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )
                mainViewModel.showMessage(message)
            }
            // REPEAT shows the error variant of the one-click creation message, which has no
            // reference to insert.
            RicaricaCellulareNavType.REPEAT -> {
                val message = SnackbarMessage(
                    icon = R.drawable.ic_error_16dp,
                    mainText = viewModel.translate("oneclick.info.creaoneclick.esito.error.message"),
                    closeIcon = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )
                mainViewModel.showMessage(message)
            }
            else -> { /* donothing */ }
        }
    }
}
