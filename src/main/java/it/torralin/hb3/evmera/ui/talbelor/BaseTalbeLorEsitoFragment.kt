/*
 * Shows the result screen of a transfer after it is authorised, reading everything from the
 * transfer state held in the navigation-graph-scoped ViewModel. onViewCreated fills the header
 * texts and picks the success or failure variant from the auth state. It then builds the "what
 * next" action list from the auth state and the revocation flag, and fills the detail sections
 * only for a successful non-revocation transfer. Finally it observes UI errors and PDF bytes and
 * attaches the click listener, all tied to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.talbelor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentTalbelorEsitoBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.talbelor.ui.ActionClickListener
import app.ui.fragment.BaseFragment
import app.mav.coroutines.SaveObserver
import app.talbelor.ui.StateMessageProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions.Action
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

/**
 * The layout is fixed by the BaseFragment constructor argument, so subclasses inherit the whole
 * screen setup from onViewCreated without inflating anything themselves.
 */
abstract class BaseTalbeLorEsitoFragment : BaseFragment(R.layout.fragment_talbelor_esito) {

    /**
     * Each action added below carries one of these codes, as tooltipIcon or, for the home item, as
     * serviceValue, so an action can be told apart by number rather than by its translated title.
     */
    enum class TalbeLorResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6);
    }

    companion object {
        /**
         * Zero lies outside the 1–6 range used by TalbeLorResultActions, so it never collides with
         * an action code.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned only in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTalbelorEsitoBinding

    /**
     * This ViewModel is scoped to the talbelor navigation graph, so the transfer state read
     * here is shared across that graph's fragments.
     */
    val bonificoViewModel: TalbeLorViewModel by navGraphViewModels(R.id.talbelor) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is already inflated from the constructor layout, so the binding attaches to it
        // instead of inflating a second copy.
        binding = FragmentTalbelorEsitoBinding.bind(view)

        // The same lambda serves both the toolbar and the system back press, so both leave this
        // screen by returning to the navigation root rather than to the previous step.
        setupToolbarAndSystemBackWithAction(this, bonificoViewModel.translate("talbelor.nav.dettagliobonifico")) { goBackToNavigationRoot(this) }

        // The whole state is handed to getUnsuccessfulMessage so it can choose the failure
        // subtitle, falling back to the generic translation key passed alongside it.
        val state = bonificoViewModel.bonifico.dispositiveState

        with(binding.talbelorEsitoResult) {
            titleTextOk = bonificoViewModel.translate("talbelor.info.bonificoeffettuatocorrettamente.label")
            subTitleTextOk = bonificoViewModel.translate("talbelor.info.labancahapresoincaricolarichiesta.label")
            titleTextKo = bonificoViewModel.translate("talbelor.info.impossibileeseguireilbonifico.label")
            subTitleTextKo = getUnsuccessfulMessage(
                state,
                "talbelor.info.nonestatopossibileesseguireloperazionerichiesta.label",
                StateMessageProvider(bonificoViewModel)
            )
            // Uses the same oK test that later decides which actions and detail sections appear,
            // so the header variant and the rest of the screen stay consistent.
            success = bonificoViewModel.bonifico.dispositiveState.authState == CDStato.oK
        }

        binding.talbelorEsitoDettaglioOperazione.title = bonificoViewModel.translate("talbelor.info.dettagliooperazione.btn")
        binding.talbelorEsitoOrdinante.title = bonificoViewModel.translate("talbelor.info.ordinante.label")
        binding.talbelorEsitoBeneficiario.title = bonificoViewModel.translate("talbelor.info.beneficiario.label")
        binding.talbelorEsitoPagamento.title = bonificoViewModel.translate("talbelor.info.pagamento.label")
        binding.talbelorEsitoActions.setTitle(bonificoViewModel.translate("talbelor.info.cosavuoifareora.label"))

        // The auth flag only counts when the transfer is not a revocation
        val IsAuthEnabled = false
        val authState = bonificoViewModel.bonifico.dispositiveState.authState

        // The list is built with apply, then copied into an ArrayList for setActions. For example:
        // oK and not revoca gives NEW, RETRY, SHARE, HOME; oK and revoca gives NEW, SHARE; a
        // failure state and revoca gives RETRY only; a failure state and not revoca gives NEW,
        // RETRY, HOME; any other state gives an empty list.
        binding.talbelorEsitoActions.setActions(mutableListOf<Action>().apply {
            // Shared fallback for each getDrawable call below that returns null, so every Action
            // still gets a non-null icon.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)
            when (authState) {
                CDStato.oK -> {
                    // A successful revocation offers no retry and no home item, only starting a
                    // new transfer or sharing.
                    if (bonificoViewModel.bonifico.dispositiveState.isRevoca) {
                        add(Action(
                            title = bonificoViewModel.translate("talbelor.info.nuovo.btn"),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.NEW.value
                        ))
                        add(Action(
                            title = bonificoViewModel.translate("talbelor.info.condividi.btn"),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.SHARE.value
                        ))
                    }
                    else {
                        add(Action(
                            title = bonificoViewModel.translate("talbelor.info.nuovo.btn"),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.NEW.value
                        ))
                        add(Action(
                            title = bonificoViewModel.translate("talbelor.info.ripeti.btn"),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.RETRY.value
                        ))
                        add(
                            Action(
                                title = bonificoViewModel.translate("talbelor.info.condividi.btn"),
                                icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: (emptyIcon),
                                hasTooltip = false,
                                tooltipIcon = TalbeLorResultActions.SHARE.value
                            )
                        )
                        if (IsAuthEnabled == true) {
                        }

                        add(
                            getBackToHomeActionItem(
                                fragment = this@BaseTalbeLorEsitoFragment,
                                title = bonificoViewModel.translate("talbelor.info.home.label"),
                                serviceValue = TalbeLorResultActions.HOME.value
                            )
                        )
                    }
                }

                // All four states, including aTTENDERE, share the failure layout, matching the
                // header, which shows the failure variant for anything other than oK.
                CDStato.cREDENZIALEERRATA,
                CDStato.kO,
                CDStato.aCCOUNTBLOCCATO,
                CDStato.aTTENDERE -> {
                    if (bonificoViewModel.bonifico.dispositiveState.isRevoca) {
                        add(
                            Action(
                                title = bonificoViewModel.translate("talbelor.info.ripeti.btn"),
                                icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: (emptyIcon),
                                hasTooltip = false,
                                tooltipIcon = TalbeLorResultActions.RETRY.value
                            )
                        )
                    }
                    else {
                        add(Action(
                            title = bonificoViewModel.translate("talbelor.info.nuovo.btn"),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.NEW.value
                        ))
                        // The retry title switches to the riprova key only when both conditions
                        // hold. A message of "errore.A_TRANSAZIONE_RIFIUTATA" under schema "SDB"
                        // gives riprova, and the same message under any other schema gives ripeti.
                        // The action code stays RETRY either way.
                        add(Action(
                            title = bonificoViewModel.translate(
                                if (
                                    bonificoViewModel.bonifico.dispositiveState.message == "errore.A_TRANSAZIONE_RIFIUTATA" &&
                                    bonificoViewModel.getUserSchemaUseCase.getSchema() == "SDB"
                                )
                                    "talbelor.info.riprova.btn"
                                else
                                    "talbelor.info.ripeti.btn"
                            ),
                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: (emptyIcon),
                            hasTooltip = false,
                            tooltipIcon = TalbeLorResultActions.RETRY.value
                        ))

                        add(
                            getBackToHomeActionItem(
                                fragment = this@BaseTalbeLorEsitoFragment,
                                title = bonificoViewModel.translate("talbelor.info.home.label"),
                                serviceValue = TalbeLorResultActions.HOME.value
                            )
                        )
                    }
                }

                else -> {}
            }
        }.let { ArrayList(it) })

        // Detail rows are built only when there is a completed ordinary transfer to describe.
        // Failures and revocations hide the operation detail section instead.
        if (bonificoViewModel.bonifico.dispositiveState.authState == CDStato.oK && !bonificoViewModel.bonifico.dispositiveState.isRevoca) {
            binding.talbelorEsitoOrdinante.setActions(bonificoViewModel.buildOrdinanteIbanDetails())
            binding.talbelorEsitoBeneficiario.setActions(bonificoViewModel.buildBeneficiaryDetails())
            binding.talbelorEsitoPagamento.setActions(bonificoViewModel.buildPaymentDetails())
        }
        else {
            binding.talbelorEsitoDettaglioOperazione.visibility = View.GONE
        }

        // Observing with viewLifecycleOwner rather than the fragment drops the observer when the
        // view is destroyed, so a recreated view does not stack duplicate observers.
        bonificoViewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        // SaveObserver receives the fragment, so PDF bytes emitted by the shared ViewModel are
        // handled in this screen's context while its view is alive.
        bonificoViewModel.pdfBytes.observe(viewLifecycleOwner, SaveObserver(this@BaseTalbeLorEsitoFragment))

        // Registered last, after setActions has filled the list, so the listener is attached once
        // the actions it serves are already in place.
        binding.talbelorEsitoActions.setActionClickListener(ActionClickListener(this@BaseTalbeLorEsitoFragment))
    }

}
