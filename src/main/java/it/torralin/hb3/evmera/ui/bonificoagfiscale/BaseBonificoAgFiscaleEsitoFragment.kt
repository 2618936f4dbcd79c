/*
 * Shows the outcome screen for a tax-benefit transfer or its revocation, using the operation state
 * stored in the nav-graph-scoped BonificoAgFiscaleViewModel. onViewCreated reads dispositiveState,
 * fills the result header with success or failure texts, and builds the follow-up actions from
 * authState and isFlagEnabled(). It fills the detail sections only for a successful
 * non-revocation, then connects the view model's LiveData and a single action click listener to
 * the view lifecycle. onCreate registers a fragment-result listener for a contact-merge outcome
 * and reports it as a snackbar through the activity-scoped MainViewModel.
 */
package it.torralin.hb3.evmera.ui.bonificoagfiscale

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.navGraphViewModels
import app.main.shared.ui.feature.common.ActionClickListener
import app.ui.fragment.BaseFragment
import app.main.shared.ui.feature.common.ConfirmEnabledObserver
import app.main.shared.ui.feature.common.ErrorMessageResolver
import app.main.shared.ui.feature.common.PdfBytesObserver
import app.main.shared.ui.feature.common.SaveEnabledObserver
import app.ui.binding.BonificoAgFiscaleEsitoBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextOk
import it.torralin.hb3.evmera.ui.ixvebex.setSuccess
import it.torralin.hb3.evmera.ui.ixvebex.setTitle
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextOk
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

/**
 * Abstract base for the result screen, with its layout fixed through the BaseFragment constructor.
 */
abstract class BaseBonificoAgFiscaleEsitoFragment : BaseFragment(R.layout.fragment_bonificoagfiscale_esito) {

    /**
     * Each action carries only the Int code as its value, not the enum constant, so every code has
     * to stay unique for the shared click listener to tell actions apart.
     */
    enum class BonificoAgFiscaleResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }

    /**
     * Assigned first thing in onViewCreated, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BonificoAgFiscaleEsitoBinding
    /**
     * Activity-scoped, so snackbars requested here go to a host shared by the activity rather than
     * to this fragment's view.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to the R.id.bonificoagfiscale navigation graph, so this is the same instance the
     * earlier screens of the flow filled in, including bonifico and its dispositiveState; it is
     * cleared when that graph leaves the back stack.
     */
    val bonificoAgFiscaleViewModel: BonificoAgFiscaleViewModel by navGraphViewModels(R.id.bonificoagfiscale) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BonificoAgFiscaleEsitoBinding.bind(view)

        // Both toolbar back and system back call goBackToNavigationRoot, so leaving this screen
        // never steps back into the form that produced the result.
        setupToolbarAndSystemBackWithAction(bonificoAgFiscaleViewModel.translate(
            if (!bonificoAgFiscaleViewModel.isFlagEnabled()) {
                "bonificoagevolazionefiscale.nav.dettagliobonifico"
            } else {
                "bonificoagevolazionefiscale.nav.revocatrasferimento"
            }
        )) { goBackToNavigationRoot() }

        // isFlagEnabled() picks between the revocation keys and the plain-transfer keys for title
        // and subtitle, while the failure subtitle uses one key in both modes.
        val titleOk = if (bonificoAgFiscaleViewModel.isFlagEnabled()) "bonificoagevolazionefiscale.info.bonificorevocatoconsuccesso.label" else "bonificoagevolazionefiscale.info.bonificoeffettuatocorrettamente.label"
        val subTitleOk = if (bonificoAgFiscaleViewModel.isFlagEnabled()) "bonificoagevolazionefiscale.info.labancahaannullatoloperazione.label" else "bonificoagevolazionefiscale.info.labancahapresoincaricolarichiesta.label"
        val titleKo = if (bonificoAgFiscaleViewModel.isFlagEnabled()) "bonificoagevolazionefiscale.info.impossibileeseguirelarevoca.label" else "bonificoagevolazionefiscale.info.impossibileeseguireilbonifico.label"
        val subTitleKo = "bonificoagevolazionefiscale.info.nonestatopossibileesseguireloperazionerichiesta.label"

        binding.result.apply {
            setTitleTextOk(bonificoAgFiscaleViewModel.translate(titleOk))
            setSubTitleTextOk(bonificoAgFiscaleViewModel.translate(subTitleOk))
            setTitleTextKo(bonificoAgFiscaleViewModel.translate(titleKo))
            // Unlike the other three texts, the failure subtitle is passed in as an untranslated
            // fallback key, together with the full dispositiveState and a resolver built on the
            // view model.
            setSubTitleTextKo(getUnsuccessfulMessage(bonificoAgFiscaleViewModel.bonifico.dispositiveState, subTitleKo, ErrorMessageResolver(bonificoAgFiscaleViewModel)))
        }

        val authState = bonificoAgFiscaleViewModel.bonifico.dispositiveState.authState
        // Only CDStato.oK shows the success look; every other state shows failure, including
        // states with no branch in the actions `when` below.
        binding.result.setSuccess(authState == CDStato.oK)
        binding.dettaglioOperazione.setTitle(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.dettaglioperazione.label"))
        binding.ordinante.setTitle(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.ordinante.label"))
        binding.beneficiario.setTitle(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.beneficiario.label"))
        binding.pagamento.setTitle(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.pagamento.label"))
        binding.actions.setTitle(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.cosavuoifareora.label"))

        // The flag is nullable and ends up in a three-way result: null flag gives false, a
        // revocation result gives null, and otherwise the flag's own value passes through.
        val bonificoFlag = bonificoAgFiscaleViewModel.bonifico.options.flag
        // Revoking is offered only when the flag is set and the operation is not itself a revocation
        val revoke = if (bonificoFlag != null) {
            // A null here and the false above act the same way, because only revoke == true adds
            // the revoke action. Example: flag true, isRevoca false gives revoke true and a fifth
            // action.
            if (bonificoAgFiscaleViewModel.bonifico.dispositiveState.isRevoca) {
                null
            } else bonificoFlag
        } else false

        // A single transparent drawable is the fallback whenever getDrawable returns null, so
        // every Action always gets a non-null drawableStart.
        val emptyStateDrawable = ColorDrawable(Color.TRANSPARENT)
        // Resulting lists: oK with the flag gives NEW, SHARE, HOME; oK without the flag gives NEW,
        // RETRY, SHARE, HOME, then possibly REVOKE. The four error states give RETRY, HOME with
        // the flag, or NEW, RETRY, HOME without it. Any other state gives an empty list.
        val actions = when (authState) {
            CDStato.oK -> {
                if (bonificoAgFiscaleViewModel.isFlagEnabled()) {
                    // All actions built here start with isEnabled = false, and the HOME entry
                    // comes from getBackToHomeActionItem.
                    arrayListOf(
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.nuovo.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.NEW.value
                        ),
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.condividi.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.SHARE.value
                        ),
                        getBackToHomeActionItem(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.home.btn"), BonificoAgFiscaleResultActions.HOME.value),
                    )
                } else {
                    arrayListOf(
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.nuovo.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.NEW.value
                        ),
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.ripeti.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.RETRY.value
                        ),
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.condividi.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.SHARE.value
                        ),
                        getBackToHomeActionItem(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.home.btn"), BonificoAgFiscaleResultActions.HOME.value),
                    ).apply {
                        // REVOKE is appended after HOME, so when present it is always the last
                        // entry.
                        if (revoke == true) {
                            add(
                                CDSMultipleActions.Action(
                                    label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.revoca.btn"),
                                    drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca) ?: emptyStateDrawable,
                                    isEnabled = false,
                                    value = BonificoAgFiscaleResultActions.REVOKE.value
                                )
                            )
                        }
                    }
                }
            }
            // These four error states share one action set; a failure state not listed here falls
            // to the empty list while the header still shows failure.
            CDStato.ERROR_CLIENTCODEERROR,
            CDStato.ERROR_TIMEOUT,
            CDStato.ERROR_SYSTEMERROR,
            CDStato.ERROR_AUTHORIZATIONUNCHAINED -> {
                if (bonificoAgFiscaleViewModel.isFlagEnabled()) {
                    arrayListOf(
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.ripeti.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.RETRY.value
                        ),
                        getBackToHomeActionItem(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.home.btn"), BonificoAgFiscaleResultActions.HOME.value),
                    )
                } else {
                    // The retry label switches to the "riprova" key only when the state message
                    // equals exactly that rejection key and the user schema is "SDB". In every
                    // other case, including a different schema with the same message, it uses
                    // "ripeti". The value stays RETRY either way.
                    arrayListOf(
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.nuovo.btn"),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.NEW.value
                        ),
                        CDSMultipleActions.Action(
                            label = bonificoAgFiscaleViewModel.translate(
                                if (bonificoAgFiscaleViewModel.bonifico.dispositiveState.message == "errore.A_TRANSAZIONE_RIFIUTATA" && bonificoAgFiscaleViewModel.getUserSchemaUseCase.schema() == "SDB") {
                                    "bonificoagevolazionefiscale.info.riprova.btn"
                                }
                                else {
                                    "bonificoagevolazionefiscale.info.ripeti.btn"
                                }
                            ),
                            drawableStart = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyStateDrawable,
                            isEnabled = false,
                            value = BonificoAgFiscaleResultActions.RETRY.value
                        ),
                        getBackToHomeActionItem(bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.home.btn"), BonificoAgFiscaleResultActions.HOME.value),
                    )
                }
            }
            else -> arrayListOf()
        }

        // An empty list is passed as is, so the actions section may have no entries.
        binding.actions.setActions(actions)

        // The three detail sections get rows only for a successful transfer that is not a
        // revocation. In every other case the whole dettaglioOperazione block is hidden, even
        // though its child sections already got titles above.
        if (authState == CDStato.oK && !bonificoAgFiscaleViewModel.bonifico.dispositiveState.isRevoca) {
            binding.ordinante.setActions(bonificoAgFiscaleViewModel.buildOrdinanteItems())
            binding.beneficiario.setActions(bonificoAgFiscaleViewModel.buildDettaglioItems())
            binding.pagamento.setActions(bonificoAgFiscaleViewModel.buildImportoItems())
        } else {
            binding.dettaglioOperazione.visibility = View.GONE
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view registers them again without duplicates.
        bonificoAgFiscaleViewModel.details.observe(viewLifecycleOwner, handleError(requireActivity()))
        bonificoAgFiscaleViewModel.pdfBytes.observe(viewLifecycleOwner, PdfBytesObserver(this))
        bonificoAgFiscaleViewModel.saveEnabled.observe(viewLifecycleOwner, SaveEnabledObserver(this))
        bonificoAgFiscaleViewModel.confirmEnabled.observe(viewLifecycleOwner, ConfirmEnabledObserver(this))

        // One listener handles every action; it receives the Int codes from
        // BonificoAgFiscaleResultActions.
        binding.actions.setActionClickListener(ActionClickListener(this))

    }

    /**
     * The listener is registered in onCreate, tied to the fragment lifecycle rather than the view,
     * so a merge result set while this fragment is in the back stack is still delivered once it is
     * started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY") { _: String, result: Bundle ->
            val mergeContactsSuccess = result.getBoolean("MERGE_CONTACTS_SUCCESS")
            val message =
                if (mergeContactsSuccess) getString(R.string.controllo_contatti_duplicati_contatti_simili_message_success)
                else getString(R.string.controllo_contatti_duplicati_contatti_simili_message_error)
            mainViewModel.showMessage(
                SnackbarMessage(
                    drawableStartId = if (mergeContactsSuccess) R.drawable.ic_result_success_16 else R.drawable.ic_error_16dp,
                    message = bonificoAgFiscaleViewModel.translate(message).toString(),
                    animationSource = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
