/*
 * Builds the result screen of a cytenix operation once its view exists, reading everything from
 * the currentCytenix held by the view model shared across the cytenix navigation graph, so earlier
 * screens must have filled that state first. The dispositiveState drives the screen: its authState
 * sets the outcome banner and chooses the list of follow-up actions, and its revoca flag together
 * with authState decides whether the detail sections get their rows or the operation-detail
 * section is hidden. Taps on actions reach ActionClickListener with the numeric ids from
 * CytenixResultActions. Observers for completion, the error flag, print detail and PDF bytes are
 * bound to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.cytenix

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.fragment.core.binding.FragmentCytenixEsitoBinding
import app.ui.fragment.core.features.cytenix.ActionClickListener
import app.ui.fragment.core.features.cytenix.BaseCytenixEsitoFragment
import app.ui.fragment.core.features.cytenix.CompletedObserver
import app.ui.fragment.core.features.cytenix.ErrorFlagObserver
import app.ui.fragment.core.features.cytenix.PdfBytesObserver
import app.ui.fragment.core.features.cytenix.CytenixEsitoArgs
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * Result screen for a cytenix operation. It shows the outcome banner, the detail sections and the
 * follow-up actions, all read from the shared view model's current cytenix.
 */
class CytenixEsitoFragment : BaseCytenixEsitoFragment(R.layout.fragment_cytenix_esito) {
    /**
     * Activity-scoped, so this fragment gets the same MainViewModel instance as the host activity
     * and its other fragments.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to the R.id.cytenix navigation graph, so this screen reads the same currentCytenix state
     * that earlier screens in that graph filled in.
     */
    val viewModel by navGraphViewModels<CytenixViewModel>(R.id.cytenix) {
        // The fragment's default factory creates CytenixViewModel, but the graph's back stack
        // entry owns it, so it lives until the R.id.cytenix graph is popped.
        defaultViewModelProviderFactory
    }

    /**
     * Arguments are read lazily from the fragment's arguments bundle when first accessed.
     */
    private val args by navArgs<CytenixEsitoArgs>()

    /**
     * Each value is the id handed to an action item; the values skip 3, so code that maps ids back
     * to actions must use value, not ordinal.
     */
    enum class CytenixResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        SHARE(4),
        SHARELINK(5),
        HOME(6),
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCytenixEsitoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated from the id passed to the superclass constructor, so it
        // is only bound here, not inflated again.
        binding = FragmentCytenixEsitoBinding.bind(view)

        // The trailing lambda is the back action for both the toolbar and the system back button;
        // here it calls goBackToNavigationRoot instead of a single pop.
        setupToolbarAndSystemBackWithAction(
            viewModel.translate("cytenix.risultato.titolo_nav")
        ) {
            goBackToNavigationRoot()
        }

        binding.cytenixEsitoResult.apply {
            titleTextOk = viewModel.translate("cytenix.risultato.cytenix_effettuato_correttamente.label")
            subTitleTextOk = viewModel.translate("plcik.risultato.la_banca_ha_preso_in_carico_la_richiesta.label")
            titleTextKo = viewModel.translate("cytenix.risultato.impossibile_eseguire_il_cytenix.label")
            // getUnsuccessfulMessage receives a fallback key and the translate function, so it can
            // resolve a message from the state or fall back to the given key.
            subTitleTextKo =
                viewModel.currentCytenix.dispositiveState.getUnsuccessfulMessage(
                    "cytenix.risultato.non_e_stato_possibile_esseguire_loperazione_richiesta.label",
                    viewModel::translate
                )
            // Only the exact oK state counts as success; a null authState or any other state shows
            // the KO texts.
            success =
                viewModel.currentCytenix.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        }

        binding.cytenixEsitoDettaglioOperazione.apply {
            title = viewModel.translate("cytenix.risultato.dettaglio_operazione.label")
        }

        binding.cytenixEsitoOrdinante.apply {
            title = viewModel.translate("cytenix.dettaglio.ordinante.label")
        }

        binding.cytenixEsitoBeneficiario.apply {
            title = viewModel.translate("cytenix.dettaglio.beneficairio.label")
        }

        binding.cytenixEsitoPagamento.apply {
            title = viewModel.translate("cytenix.dettaglio.pagamento.label")
        }

        binding.cytenixEsitoActions.apply {
            title = viewModel.translate("cytenix.risultato.cosa_vuoi_fare_ora.label")
            val isReady = viewModel.currentCytenix.isReady()
            val isAuthorized = isReady.takeUnless { viewModel.currentCytenix.dispositiveState.isRevoca }
            val isRevoca = viewModel.currentCytenix.dispositiveState.isRevoca
            val authState = viewModel.currentCytenix.dispositiveState.authState
            val esitoOneClick = args.esitoOneClick
            // Colour 0 has zero alpha, giving a transparent placeholder used when a drawable
            // resource cannot be loaded.
            val emptyIcon: Drawable = ColorDrawable(0)
            // The offered actions depend on the position of the authorization state in its enum
            actions =
                when (authState?.ordinal) {
                    // The first state offers five actions with ids 1, 2, 4, 5 and 6: new, repeat,
                    // share, send link and home.
                    0 -> arrayListOf(
                        CDSMultipleActions.Action(
                            viewModel.translate("cytenix.risultato.nuovo.label"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                            false,
                            CytenixResultActions.NEW.value
                        ),
                        CDSMultipleActions.Action(
                            viewModel.translate("cytenix.risultato.ripeti.label"),
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_reload__repeat__arrows__loading
                            ) ?: emptyIcon,
                            false,
                            CytenixResultActions.RETRY.value
                        ),
                        CDSMultipleActions.Action(
                            viewModel.translate("cytenix.risultato.condividi.label"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                            false,
                            CytenixResultActions.SHARE.value
                        ),
                        CDSMultipleActions.Action(
                            viewModel.translate("cytenix.risultato.invia_link.label"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_link_attachment)
                                ?: emptyIcon,
                            false,
                            CytenixResultActions.SHARELINK.value
                        ),
                        getBackToHomeActionItem(
                            viewModel.translate("ixvebex.info.home.label"),
                            CytenixResultActions.HOME.value
                        )
                    )
                    // States at ordinals 1 to 4 offer only new, retry and home (ids 1, 2, 6). The
                    // retry label switches to the riprova key only when errorKey is
                    // errore.A_TRANSAZIONE_RIFIUTATA and bankCode() is SDB; any other pair uses
                    // ripeti.
                    1, 2, 3, 4 -> arrayListOf(
                        CDSMultipleActions.Action(
                            viewModel.translate("cytenix.risultato.nuovo.label"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                            false,
                            CytenixResultActions.NEW.value
                        ),
                        CDSMultipleActions.Action(
                            viewModel.translate(
                                if (viewModel.currentCytenix.dispositiveState.errorKey == "errore.A_TRANSAZIONE_RIFIUTATA" &&
                                    viewModel.bankConfig.bankCode() == "SDB"
                                ) "ixvebex.info.riprova.btn" else "ixvebex.info.ripeti.btn"
                            ),
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_reload__repeat__arrows__loading
                            ) ?: emptyIcon,
                            false,
                            CytenixResultActions.RETRY.value
                        ),
                        getBackToHomeActionItem(
                            viewModel.translate("ixvebex.info.home.label"),
                            CytenixResultActions.HOME.value
                        )
                    )
                    else -> ArrayList()
                }
        }

        // Rows for payer account, payee and amount are filled only for a successful, non-revoca
        // operation. Otherwise just the operation-detail section is hidden; the other three
        // sections keep the titles set above, and their rows are not set here.
        if (viewModel.currentCytenix.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK && !viewModel.currentCytenix.dispositiveState.isRevoca) {
            binding.cytenixEsitoOrdinante.actions = viewModel.contoValrenexDetails()

            binding.cytenixEsitoBeneficiario.actions = viewModel.contattoDetails()

            binding.cytenixEsitoPagamento.actions = viewModel.importoDetails()
        } else {
            binding.cytenixEsitoDettaglioOperazione.visibility = View.GONE
        }

        // Observing with viewLifecycleOwner removes observers when the view is destroyed, so
        // recreating the view does not stack duplicates.
        viewModel.completed.observe(viewLifecycleOwner, CompletedObserver(this))

        viewModel.errorFlag.observe(viewLifecycleOwner, ErrorFlagObserver(this))

        // printDetail() is called on every view creation and the LiveData it returns is observed
        // through handleError.
        viewModel.printDetail().observe(viewLifecycleOwner, handleError(requireActivity()))

        viewModel.pdfBytes.observe(viewLifecycleOwner, PdfBytesObserver(this))

        // Set last, after the actions list has been assigned, so clicks are routed only once the
        // screen is fully populated.
        binding.cytenixEsitoActions.actionClickListener = ActionClickListener(this)
    }
}
