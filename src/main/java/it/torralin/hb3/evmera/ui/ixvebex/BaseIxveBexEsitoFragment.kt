/*
 * Fills the outcome screen of a transfer or revoke flow from the outcome (esito) stored in the
 * flow-scoped BonificoViewModel and from the navigation arguments. onViewCreated chooses the
 * success or failure texts. It shows per-section actions only for a successful outcome and
 * connects the view model's LiveData to observers tied to the view lifecycle. It may also post a
 * snackbar through the activity-scoped MainViewModel. onCreate separately listens for the
 * contact-merge fragment result and reports it the same way.
 */
package it.torralin.hb3.evmera.ui.ixvebex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ixvebex.ui.ActionClickListener
import app.ixvebex.ui.ActionsObserver
import app.ui.fragment.BaseFragment
import app.ixvebex.ui.ErrorTextProvider
import app.ixvebex.ui.EsitoCheckObserver
import app.ixvebex.ui.EsitoOkObserver
import app.ixvebex.ui.MessageObserver
import app.ixvebex.ui.PdfObserver
import it.torralin.hb3.evmera.ui.common.actionsDisabled
import it.torralin.hb3.evmera.ui.common.esito
import it.torralin.hb3.evmera.ui.common.stato
import app.ui.binding.FragmentIxvebexEsitoBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

abstract class BaseIxveBexEsitoFragment : BaseFragment(R.layout.fragment_ixvebex_esito) {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException; it is never cleared, so after the view is destroyed it
     * still holds the old binding.
     */
    lateinit var binding: FragmentIxvebexEsitoBinding
    /**
     * Read lazily from the fragment's arguments; navType and beneficiaryName decide the snackbar
     * posted at the end of onViewCreated.
     */
    val args: IxveBexEsitoFragmentArgs by navArgs()

    /**
     * Lazy because the nav controller can only be found once the fragment is attached. It throws
     * if the ixvebex graph is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.ixvebex)
    }

    /**
     * Activity-scoped, so the actions list and every snackbar posted here pass through a view
     * model shared with the other screens of that activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the ixvebex graph entry, so it holds the same transfer state as the earlier
     * screens of the flow.
     */
    val bonificoViewModel: BonificoViewModel by viewModels(
        ownerProducer = { backStackEntry }
    )


    /**
     * The outcome is read once from bonifico.esito while the view is built and is not observed, so
     * a later change to it does not update these texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bind = FragmentIxvebexEsitoBinding.bind(view)
        binding = bind

        // TOOLBAR
        setupToolbarAndSystemBackWithAction(
            fragment = this,
            title = bonificoViewModel.translate("ixvebex.nav.dettagliobonifico")
        ) { goBackToNavigationRoot(this) }


        // MESSAGES

        // result values
        val titleOk =
            if (bonificoViewModel.isRevoke())
                "ixvebex.info.bonificorevocatoconsuccesso.label"
            else
                "ixvebex.info.bonificoeffettuatocorrettamente.label"

        val subTitleOk =
            if (bonificoViewModel.isRevoke())
                "ixvebex.info.labancahaannullatoloperazione.label"
            else
                "ixvebex.info.labancahapresoincaricolarichiesta.label"

        val titleKo =
            if (bonificoViewModel.isRevoke())
                "ixvebex.info.impossibileeseguirelarevoca.label"
            else
                "ixvebex.info.impossibileeseguireilbonifico.label"

        // The failure subtitle comes from the outcome state, with a generic key passed as the
        // default; it is computed even on success but only set as the KO subtitle.
        val message: CharSequence? = getUnsuccessfulMessage(
            dispositiveState = bonificoViewModel.bonifico.esito,
            defaultUnsuccessfulMessage = "ixvebex.info.nonestatopossibileesseguireloperazionerichiesta.label",
            translate = ErrorTextProvider(bonificoViewModel)
        )

        bind.ixvebexEsitoResult.apply {

            setTitleTextOk(bonificoViewModel.translate(titleOk))
            setSubTitleTextOk(bonificoViewModel.translate(subTitleOk))

            setTitleTextKo(bonificoViewModel.translate(titleKo))
            setSubTitleTextKo(message)

            // Only the oK state counts as success; any other state shows the KO texts.
            val successResult =
                bonificoViewModel.bonifico.esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
            setSuccess(successResult)
        }

        bind.ixvebexEsitoDettaglioOperazione.setTitle(bonificoViewModel.translate("ixvebex.info.dettaglioperazione.label")) // OPERATION DETAIL
        bind.ixvebexEsitoOrdinante.setTitle(bonificoViewModel.translate("ixvebex.info.ordinante.label")) // PAYER
        bind.ixvebexEsitoBeneficiario.setTitle(bonificoViewModel.translate("ixvebex.info.beneficiario.label")) // PAYEE
        bind.ixvebexEsitoPagamento.setTitle(bonificoViewModel.translate("ixvebex.info.pagamento.label")) // PAYMENT

        bind.ixvebexEsitoActions.apply {
            setTitle(bonificoViewModel.translate("ixvebex.info.cosavuoifareora.label"))
            mainViewModel.actions.observe(viewLifecycleOwner, ActionsObserver(this, fragment = this@BaseIxveBexEsitoFragment))
        }
        
       bonificoViewModel.messages.observe(viewLifecycleOwner, MessageObserver(this))

       // Because actionsDisabled is compared with true, a null value counts as enabled. A non-oK
       // state or an explicit true sets no section actions and removes the operation detail block
       // with GONE, so it takes no space.
       if(bonificoViewModel.bonifico.esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK && bonificoViewModel.bonifico.esito.actionsDisabled != true) {
           bind.ixvebexEsitoOrdinante.setActions(bonificoViewModel.ordinanteActions())
           bind.ixvebexEsitoBeneficiario.setActions(bonificoViewModel.beneficiarioActions())
           bind.ixvebexEsitoPagamento.setActions(bonificoViewModel.pagamentoActions())
       } else{
           bind.ixvebexEsitoDettaglioOperazione.visibility = View.GONE
       }
        // Like the other observers here, this one is bound to viewLifecycleOwner, so it detaches
        // when the view is destroyed and is registered again when the view is recreated.
        bonificoViewModel.errorState().observe(viewLifecycleOwner, handleError(requireActivity()))

        bonificoViewModel.pdf.observe(viewLifecycleOwner, PdfObserver(this))

        bonificoViewModel.esitoOk.observe(viewLifecycleOwner, EsitoOkObserver(this))
        bonificoViewModel.esitoCheck.observe(viewLifecycleOwner, EsitoCheckObserver(this))


        // actions on multipleAction
        bind.ixvebexEsitoActions.setActionClickListener(ActionClickListener(fragment = this))


        // The snackbar is posted each time the view is created. With SUCCESS and a null
        // beneficiaryName, "%1" is replaced by an empty string, and NONE posts nothing.
        when(args.navType){
            NavigationType.SUCCESS -> {
                val beneficiary = args.beneficiaryName ?: ""

                val message = SnackbarMessage(
                    iconResId = R.drawable.ic_result_success_16,
                    message = bonificoViewModel.translate("oneclick.info.creaoneclick.esito.ok.message").toString()
                        .replace("%1", beneficiary),
                    closeIconResId = R.drawable.ic_close_edit,
                    displayDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )

                mainViewModel.showMessage(message)
            }
            NavigationType.ERROR -> {
                val message = SnackbarMessage(
                    iconResId = R.drawable.ic_error_16dp,
                    message = bonificoViewModel.translate("oneclick.info.creaoneclick.esito.error.message"),
                    closeIconResId = R.drawable.ic_close_edit,
                    displayDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )

                mainViewModel.showMessage(message)
            }
            NavigationType.NONE -> {}
        }
    }


    /**
     * Registered in onCreate rather than onViewCreated, so the listener stays active for the
     * fragment's whole life and is not added again when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getBoolean returns false for a missing key, so a result without
        // MERGE_CONTACTS_SUCCESS is reported with the error text and icon.
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY") { _, result ->

            val success = result.getBoolean("MERGE_CONTACTS_SUCCESS")
            // The localized resource string is passed to translate as a key, not shown directly.
            val message =
                bonificoViewModel
                    .translate(getString(if(success) R.string.controllo_contatti_duplicati_contatti_simili_message_success else R.string.controllo_contatti_duplicati_contatti_simili_message_error))
                    .toString()
            val icon =
                if (success) R.drawable.ic_result_success_16
                else R.drawable.ic_error_16dp

            val msg = SnackbarMessage(
                iconResId = icon,
                message = message,
                closeIconResId = R.drawable.ic_close_edit,
                displayDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
            )

            mainViewModel.showMessage(msg)

        }

    }
    /**
     * Each action has a fixed integer code from 1 to 6, so DEFAULT_INDEX, which is 0, matches none
     * of them.
     */
    enum class IxveBexResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
