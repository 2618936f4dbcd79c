/*
 * Builds the outcome screen shown after a disposition in the belvera flow, using state already
 * held in a view model scoped to the belvera navigation graph. onViewCreated binds the layout
 * first, then picks label keys from the beneficiary flag and the navigation type, fills the OK and
 * KO texts of the result header, and marks it successful only for the oK auth state. It then
 * builds the action buttons from the auth state and the revoke flag, and shows the detail cards
 * only for a successful non-revoke result. Last, it attaches observers and a click listener to the
 * view lifecycle. onCreate separately listens for the contact-merge result and reports it through
 * the activity-scoped view model's snackbar.
 */
package it.torralin.hb3.evmera.ui.belvera

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.SnackbarMessage
import app.core.lib.ui.common.backToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.core.lib.ui.databinding.FragmentBonificoripetitivoEsitoBinding
import app.core.lib.ui.screens.esito.ActionClickListener
import app.ui.fragment.BaseFragment
import app.core.lib.ui.screens.esito.BeneficiarioCheckObserver
import app.core.lib.ui.screens.esito.BeneficiarioOkObserver
import app.core.lib.ui.screens.esito.PdfBytesObserver
import app.core.lib.ui.screens.esito.UnsuccessfulMessageProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextOk
import it.torralin.hb3.evmera.ui.ixvebex.setSuccess
import it.torralin.hb3.evmera.ui.ixvebex.setTitle
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextOk
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions.Action
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * Abstract base for outcome screens. BaseFragment inflates R.layout.fragment_belvera_esito, and
 * onViewCreated only binds the view that already exists.
 */
abstract class BaseBelveRaEsitoFragment : BaseFragment(R.layout.fragment_belvera_esito) {

    /**
     * Assigned in onViewCreated; reading it earlier, for example from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentBonificoripetitivoEsitoBinding

    companion object{
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Activity-scoped, so the snackbar request below survives this fragment and is shown by the
     * activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    // Shared with the other screens of the belvera navigation graph
    val bonificoViewModel: RipetitivoViewModel by navGraphViewModels(R.id.belvera) {
        // The default factory builds the instance, which lives as long as the belvera graph's
        // back-stack entry, so it still holds the state the previous steps filled in.
        defaultViewModelProviderFactory
    }

    /**
     * Le action previste nella pagina dei risultati
     */
    enum class BelveRaResultActions(private val value: Int) {
        /**
         * These numbers are the click ids handed to every Action below. Changing or duplicating
         * one breaks the match with the click listener.
         */
        NEW(1),
        RETRY(2),
        SHARE(3),
        REVOKE(4),
        HOME(5),
        PAUSE(6),
        PLAY(7);

        /**
         * Returns the numeric id, e.g. REVOKE.m() is 4.
         */
        fun m() = value
    }

    /**
     * Step order matters: the binding must exist before any widget is touched, and all labels and
     * actions are set before the observers can deliver values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view BaseFragment already inflated instead of inflating a new one.
        binding = FragmentBonificoripetitivoEsitoBinding.bind(view)

        // Both the toolbar action and system back return to the navigation root, so back never
        // reopens the form that produced this outcome.
        setupToolbarAndSystemBackWithAction(
            bonificoViewModel.label("belvera.nav.esitooperazione"),
            onClick = { goBackToNavigationRoot() })



        /*
         * Ordinato con Successo
         */

        val ordinatoConSuccessoText = when {
            // The beneficiary flag is checked first and overrides the navigation type. With the
            // flag on and navType MOD_SOSPENDI, the title is still the revoked label.
            bonificoViewModel.isBeneficiarioEnabled() -> "belvera.info.bonificorevocatoconsuccesso.label"
            else ->
                when (bonificoViewModel.navType) {
                    // Only MOD_SOSPENDI and MOD_RIATTIVA get their own texts; every other navType
                    // falls to the ordered-with-success key.
                    BelveRaNavType.MOD_SOSPENDI -> "elencobonificiripetitivi.info.sospesoconsuccesso.label"
                    BelveRaNavType.MOD_RIATTIVA -> "elencobonificiripetitivi.info.riattivatoconsuccesso.label"
                    else -> "belvera.info.bonificoordinatoconsuccesso.label"
                }
        }

        // The OK subtitle key uses the same two-level choice as the title, so title and subtitle
        // always come from the same case.
        val labancaHaAnnullatoLOperazioneText = when {
            bonificoViewModel.isBeneficiarioEnabled() -> "belvera.info.labancahaannullatoloperazione.label"

            else ->
                when (bonificoViewModel.navType) {
                BelveRaNavType.MOD_SOSPENDI -> "elencobonificiripetitivi.info.nessunpagamento.label"
                BelveRaNavType.MOD_RIATTIVA -> "elencobonificiripetitivi.info.labancahaelaboratogliordini.label"
                else -> "belvera.info.labancaelaboreragliordini.label"
            }
        }


        // The KO title has only two cases and ignores navType, so a failed suspend shows the same
        // title as a failed order.
        val ImpossibileEseguireLaRevocaText = when {
            bonificoViewModel.isBeneficiarioEnabled() -> "belvera.info.impossibileeseguirelarevoca.label"
            else -> "belvera.info.impossibileeseguireilbonifico.label"
        }



        // These setters are extension functions on the result view. Both OK and KO texts are set
        // up front, and setSuccess decides which pair is shown.
        binding.belveraEsitoResult.apply {


            setTitleTextOk(bonificoViewModel.label(ordinatoConSuccessoText))
            setSubTitleTextOk(bonificoViewModel.label(labancaHaAnnullatoLOperazioneText))

            setTitleTextKo(bonificoViewModel.label(ImpossibileEseguireLaRevocaText))
            // The KO subtitle comes from getUnsuccessfulMessage, which receives the current
            // dispositive state, a fallback label key and a provider wrapping the view model.
            setSubTitleTextKo(getUnsuccessfulMessage(bonificoViewModel.uiBonificoState.dispositiveState, "belvera.info.nonestatopossibileesseguireloperazionerichiesta.label", UnsuccessfulMessageProvider(bonificoViewModel)))


            // Success means exactly CDStato.oK; ERROR, KO, UNAUTHORIZED, UNFORESEEN_ERROR and any
            // other state show the KO texts.
            setSuccess(bonificoViewModel.uiBonificoState.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }

        /*
         * Result Action
         */
        binding.belveraEsitoOrdinante.setTitle(bonificoViewModel.label("belvera.info.ordinante.label"))
        // Section titles are set even when the sections stay empty below.
        binding.belveraEsitoBeneficiario.setTitle(bonificoViewModel.label("belvera.info.beneficiario.label"))
        binding.belveraEsitoPagamento.setTitle(bonificoViewModel.label("belvera.info.pagamenti.label"))
        binding.belveraEsitoDettaglioOperazione.setTitle(bonificoViewModel.label("belvera.info.dettaglioperazione.label"))

        // Every action list below gets its ids from BelveRaResultActions and its icons from
        // getDrawable, with a fallback icon.
        binding.belveraEsitoActions.apply {

            // title
            setTitle(bonificoViewModel.label("belvera.info.cosavuoifareora.label"))

            // actions

            /**
             * Gestione della revoca
             */
            val canRevoke = bonificoViewModel.uiBonificoState.canRevoke?.takeIf { !bonificoViewModel.uiBonificoState.dispositiveState.isRevoca } ?: false
            // Used when getDrawable returns null, so every Action receives a non-null drawable
            // that draws nothing. canRevoke above is false when the flag is null, or when the
            // state is a revoke, e.g. canRevoke true with isRevoca true gives false.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)
            // The when over the auth state returns the whole list passed to setActions, so each
            // branch must build a complete list.
            setActions(when (bonificoViewModel.uiBonificoState.dispositiveState.authState) {

                // A successful outcome; the revoke flag then decides whether follow-up operations
                // are offered.
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK -> {

                    arrayListOf<Action>().apply {


                        // A successful revoke offers only NEW, SHARE and HOME, with no retry,
                        // suspend or revoke, since the disposition is gone.
                        if (bonificoViewModel.uiBonificoState.dispositiveState.isRevoca)
                        {
                            arrayOf(
                                Action(
                                    bonificoViewModel.label("belvera.info.nuovo.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.NEW.m()
                                ),
                                Action(
                                    bonificoViewModel.label("belvera.info.condividi.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.SHARE.m()
                                ),
                                backToHomeActionItem(
                                    bonificoViewModel.label("belvera.info.home.btn"),
                                    BelveRaResultActions.HOME.m()
                                )
                            ).also { actions -> addAll(actions) }
                        }
                        else{
                            // A successful non-revoke starts with NEW, RETRY, SHARE and HOME, then
                            // gets one pause/play button and possibly REVOKE, for five or six
                            // buttons in all.
                            arrayOf(
                                Action(
                                    bonificoViewModel.label("belvera.info.nuovo.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.NEW.m()
                                ),
                                Action(
                                    bonificoViewModel.label("belvera.info.ripeti.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.RETRY.m()
                                ),
                                Action(
                                    bonificoViewModel.label("belvera.info.condividi.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2)  ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.SHARE.m()
                                ),
                                backToHomeActionItem(
                                    bonificoViewModel.label("belvera.info.home.btn"),
                                    BelveRaResultActions.HOME.m()
                                )
                            ).also { actions -> addAll(actions) }

                            // MOD_SOSPENDI offers reactivation (PLAY). Every other navType,
                            // including MOD_RIATTIVA, offers suspension (PAUSE).
                            if(bonificoViewModel.navType == BelveRaNavType.MOD_SOSPENDI) {
                                add(Action(
                                    bonificoViewModel.label("elencobonificiripetitivi.info.riattiva.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_operation_activate) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.PLAY.m()
                                ))
                            }
                            else {
                                add(Action(
                                    bonificoViewModel.label("elencobonificiripetitivi.info.sospendi.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_operation_suspend) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.PAUSE.m()
                                ))
                            }

                            // REVOKE is appended last, only when canRevoke is true; a null flag
                            // counts as false.
                            if(canRevoke == true)
                                add(Action(
                                    bonificoViewModel.label("belvera.info.revoca.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.REVOKE.m()
                                ))
                        }
                    }
                }
                // These four failure states share one branch and differ from success by offering
                // RETRY instead of SHARE.
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.ERROR, CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.KO, CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.UNAUTHORIZED, CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.UNFORESEEN_ERROR -> {
                    arrayListOf<Action>().apply {

                        // A failed revoke offers NEW, RETRY and HOME.
                        if (bonificoViewModel.uiBonificoState.dispositiveState.isRevoca) {

                            arrayOf(
                                Action(
                                    bonificoViewModel.label("belvera.info.nuovo.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.NEW.m()
                                ),
                                Action(
                                    bonificoViewModel.label("belvera.info.ripeti.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,

                                    false,
                                    BelveRaResultActions.RETRY.m()
                                ),
                                backToHomeActionItem(
                                    bonificoViewModel.label("belvera.info.home.btn"),
                                    BelveRaResultActions.HOME.m()
                                ),
                            ).also { actions -> addAll(actions) }
                        } else {
                            // A failed non-revoke also offers NEW, RETRY and HOME, but the retry
                            // label key varies. It becomes "ixvebex.info.riprova.btn" only when
                            // the message is exactly "errore.A_TRANSAZIONE_RIFIUTATA" and
                            // getUserSchemaUseCase returns "SDB"; otherwise it is
                            // "ixvebex.info.ripeti.btn".
                            arrayOf(
                                Action(
                                    bonificoViewModel.label("belvera.info.nuovo.btn"),
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                    false,
                                    BelveRaResultActions.NEW.m()
                                ),
                                Action(
                                    title = bonificoViewModel.label(
                                        if (bonificoViewModel.uiBonificoState.dispositiveState.message == "errore.A_TRANSAZIONE_RIFIUTATA" && bonificoViewModel.getUserSchemaUseCase.invoke() == "SDB") "ixvebex.info.riprova.btn"
                                        else "ixvebex.info.ripeti.btn"
                                    ),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,

                                    hasTooltip = false,
                                    BelveRaResultActions.RETRY.m()
                                ),
                                backToHomeActionItem(
                                    bonificoViewModel.label("belvera.info.home.btn"),
                                    BelveRaResultActions.HOME.m()
                                ),
                            ).also { actions -> addAll(actions) }
                        }


                    }
                }

                else -> {
                    // Any auth state not listed above yields an empty list, so the actions card
                    // shows no buttons.
                    arrayListOf<Action>()

                }
            })
        }

        // details
        if (
            bonificoViewModel.uiBonificoState.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
            &&
            !bonificoViewModel.uiBonificoState.dispositiveState.isRevoca)
        {
            // Ordinante
            binding.belveraEsitoOrdinante.setActions(
                bonificoViewModel.buildOrdinanteDetails()
            )

            // Beneficiario
            binding.belveraEsitoBeneficiario.setActions(
                bonificoViewModel.buildBeneficiarioDetails()
            )

            // Disposizione
            binding.belveraEsitoPagamento.setActions(bonificoViewModel.buildDisposizioneDetails())
        }
        else{
            // Failed results and successful revokes hide this section; there the ordinante,
            // beneficiario and pagamento cards keep their titles but receive no detail rows.
            binding.belveraEsitoDettaglioOperazione.visibility = View.GONE
        }

        // Observing with viewLifecycleOwner detaches each observer when the view is destroyed, so
        // a recreated view never gets duplicate observers.
        bonificoViewModel.uiStateLive().observe(viewLifecycleOwner, handleError(requireActivity()))

        // Receives the generated PDF bytes, presumably for the SHARE action; PdfBytesObserver
        // handles the bytes using this fragment.
        bonificoViewModel.pdfBytesLive.observe(viewLifecycleOwner, PdfBytesObserver(this ))

        // Observes the beneficiary-ok result; BeneficiarioOkObserver acts on this fragment.
        bonificoViewModel.isBeneficiarioOkLive.observe(viewLifecycleOwner, BeneficiarioOkObserver(this ))

        /**
         * Gestisce il risultato della verifica del beneficiario
         */
        bonificoViewModel.isBeneficiarioCheckLive.observe(
            viewLifecycleOwner,
            BeneficiarioCheckObserver(this)
        )

        // Click ids come from BelveRaResultActions.m(), so the listener and the lists
        // above must agree on those values.
        binding.belveraEsitoActions.setActionClickListener(ActionClickListener(this))
    }


    /**
     * Risultato della richiesta di unione dei contatti
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate, not onViewCreated, so the listener exists once per fragment
        // instance. The result is delivered once this fragment is at least STARTED.
        super.onCreate(savedInstanceState)
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY")
        { _, bundle ->
            val success = bundle.getBoolean("MERGE_CONTACTS_SUCCESS")
            // The string resource is used as a label key, and the label is turned into text. A
            // bundle without the boolean reads false and shows the error message.
            val message = bonificoViewModel.label(
                getString(
                    if (success)
                        R.string.controllo_contatti_duplicati_contatti_simili_message_success
                    else
                        R.string.controllo_contatti_duplicati_contatti_simili_message_error
                )
            ).toString()

            // The icon follows the same flag as the text, so a missing flag shows the error icon
            // as well.
            val drawable =
                if (success)
                    R.drawable.ic_result_success_16
                else
                    R.drawable.ic_error_16dp


            // With indefinite duration the snackbar stays until dismissed, which the close icon
            // allows.
            mainViewModel.showSnackbar(SnackbarMessage(
                iconResId = drawable,
                txt = message,
                actionIconResId = R.drawable.ic_close_edit,
                duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
            ))
        }
    }
}
