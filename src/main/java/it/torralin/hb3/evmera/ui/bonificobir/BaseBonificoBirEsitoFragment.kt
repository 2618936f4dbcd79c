/*
 * Shows the outcome of a bank transfer or of its revocation, then offers the user follow-up
 * actions. In onCreate, a fragment-result listener turns a contacts-merge result into a snackbar
 * through the activity-wide MainViewModel. In onViewCreated, the layout is bound and texts are
 * chosen by viewModel.isPaymentFlagSet. The action list and detail sections are then built from
 * viewModel.bonifico.esito, and observers plus a click listener are attached. The
 * BonificoBirViewModel is shared by the bonificobir navigation graph, so the outcome it holds was
 * filled in by earlier screens of that flow.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.common.esito
import it.torralin.hb3.evmera.ui.common.stato
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setSubTitleTextOk
import it.torralin.hb3.evmera.ui.ixvebex.setSuccess
import it.torralin.hb3.evmera.ui.ixvebex.setTitle
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextKo
import it.torralin.hb3.evmera.ui.ixvebex.setTitleTextOk
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

import shared.app.core.ui.features.transfer.ActionClickListener
import app.ui.fragment.BaseFragment
import shared.app.core.ui.features.transfer.BonificoBirEsitoArgs
import shared.app.core.ui.features.transfer.PdfBytesObserver
import shared.app.core.ui.features.transfer.IbanVisibleObserver
import shared.app.core.ui.features.transfer.MergeEnabledObserver
import shared.app.core.ui.databinding.FragmentBonificobirEsitoBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import shared.app.core.ui.common.homeAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction

abstract class BaseBonificoBirEsitoFragment : BaseFragment(R.layout.fragment_bonificobir_esito) {
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to the R.id.bonificobir graph's back-stack entry, so every screen of that graph reads
     * the same bonifico and outcome, and the instance lives until the graph is popped.
     */
    override val viewModel: BonificoBirViewModel by navGraphViewModels(R.id.bonificobir) { defaultViewModelProviderFactory }
    private val args by navArgs<BonificoBirEsitoArgs>()

    /**
     * Assigned only in onViewCreated, so any use before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBonificobirEsitoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBonificobirEsitoBinding.bind(view)

        // The toolbar's up action and the system back button both jump to the navigation root
        // rather than popping one screen, so neither leads back into the earlier steps of the
        // flow.
        setupToolbarAndSystemBackWithAction(viewModel.T("bonificobir.nav.dettagliobonifico")) {
            goBackToNavigationRoot()
        }
        // isPaymentFlagSet switches the three texts below between revocation wording and transfer
        // wording, while the failure subtitle stays the same in both cases.
        val successTitle = if (viewModel.isPaymentFlagSet) "bonificobir.info.bonificorevocatoconsuccesso.label"
        else "bonificobir.info.bonificoeffettuatocorrettamente.label"
        val successMessage = if (viewModel.isPaymentFlagSet) "bonificobir.info.labancahaannullatoloperazione.label"
        else "bonificobir.info.labancahapresoincaricolarichiesta.label"
        val errorTitle = if (viewModel.isPaymentFlagSet) "bonificobir.info.impossibileeseguirelarevoca.label"
        else "bonificobir.info.impossibileeseguireilbonifico.label"
        binding.ixvebexEsitoResult.apply {
            setTitleTextOk(viewModel.T(successTitle))
            setSubTitleTextOk(viewModel.T(successMessage))
            setTitleTextKo(viewModel.T(errorTitle))
            setSubTitleTextKo(viewModel.T("bonificobir.info.nonestatopossibileesseguireloperazionerichiesta.label"))
            // Only CDStato.oK counts as success; every other state, including null, shows the Ko
            // title and subtitle.
            setSuccess(viewModel.bonifico.esito.stato == CDStato.oK)
        }
        binding.ixvebexEsitoDettaglioOperazione.setTitle(viewModel.T("bonificobir.info.dettaglioperazione.label"))
        binding.ixvebexEsitoOrdinante.setTitle(viewModel.T("bonificobir.info.ordinante.label"))
        binding.ixvebexEsitoBeneficiario.setTitle(viewModel.T("bonificobir.info.beneficiario.label"))
        binding.ixvebexEsitoPagamento.setTitle(viewModel.T("bonificobir.info.pagamento.label"))

        binding.ixvebexEsitoActions.apply {
            setTitle(viewModel.T("bonificobir.info.cosavuoifareora.label"))

            // Revocation is offered only for an outcome that is not stored. For example,
            // revocable=true with isStored=true makes takeUnless yield null and so false, and a
            // null revocable also gives false.
            val canRevoca = viewModel.bonifico.details.revocable?.takeUnless { viewModel.bonifico.esito.isStored } ?: false
            val isStored = viewModel.bonifico.esito.isStored
            val esito = viewModel.bonifico.esito.stato
            // A transparent fallback drawable, used whenever AppCompatResources.getDrawable
            // returns null for an icon.
            val emptyIcon = ColorDrawable(0)

            // The offered actions depend on the position of the outcome in CDStato; any other outcome offers none
            val actions: MutableList<CDSMultipleActions.Action> = when (esito?.ordinal) {
                0 -> {
                    if (isStored) {
                        mutableListOf(
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.nuovo.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                false, BonificoBirResultActions.NEW.value),
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.condividi.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                                false, BonificoBirResultActions.SHARE.value),
                            homeAction(viewModel.T("bonificobir.info.home.label"), BonificoBirResultActions.HOME.value)
                        )
                    } else {
                        // Without a stored outcome the base order is NEW, RETRY, SHARE, HOME, and
                        // REVOKE is appended after HOME when canRevoca holds.
                        mutableListOf(
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.nuovo.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                false, BonificoBirResultActions.NEW.value),
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.ripeti.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                false, BonificoBirResultActions.RETRY.value),
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.condividi.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                                false, BonificoBirResultActions.SHARE.value),
                            homeAction(viewModel.T("bonificobir.info.home.label"), BonificoBirResultActions.HOME.value)
                        ).apply {
                            if (canRevoca == true) {
                                add(
                                    CDSMultipleActions.Action(viewModel.T("bonificobir.info.revoca.btn"),
                                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca) ?: emptyIcon,
                                        false, BonificoBirResultActions.REVOKE.value)
                                )
                            }

                            // A successful one-click outcome drops the share action
                            if (args.esitoOneClick == EsitoOneClick.oK) {
                                // Removes by position, so it relies on SHARE sitting at index 2.
                                // For example, NEW, RETRY, SHARE, HOME, REVOKE becomes NEW, RETRY,
                                // HOME, REVOKE, and reordering the list above would drop a
                                // different action.
                                removeAt(2)
                            }
                        }
                    }
                }

                // Ordinals 1 to 4 share one layout: a stored outcome gets only RETRY and HOME,
                // otherwise NEW, RETRY and HOME.
                1, 2, 3, 4 -> {
                    if (isStored) {
                        mutableListOf(
                            CDSMultipleActions.Action(viewModel.T("bonificobir.info.ripeti.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                false, BonificoBirResultActions.RETRY.value),
                            homeAction(viewModel.T("bonificobir.info.home.label"), BonificoBirResultActions.HOME.value)
                        )
                    } else {
                        val nuovoAction = CDSMultipleActions.Action(viewModel.T("bonificobir.info.nuovo.btn"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                            false, BonificoBirResultActions.NEW.value)
                        // The label reads riprova only when the error code equals that exact
                        // string and userSchemaUseCase() returns "SDB"; in every other case it
                        // reads ripeti, and both labels carry the same RETRY value.
                        val retryLabel = viewModel.run {
                            if (bonifico.esito.errorCode == "errore.A_TRANSAZIONE_RIFIUTATA" &&
                                userSchemaUseCase() == "SDB"
                            )
                                T("bonificobir.info.riprova.btn")
                            else
                                T("bonificobir.info.ripeti.btn")
                        }
                        mutableListOf(
                            nuovoAction,
                            CDSMultipleActions.Action(retryLabel,
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                false, BonificoBirResultActions.RETRY.value),
                            homeAction(viewModel.T("bonificobir.info.home.label"), BonificoBirResultActions.HOME.value)
                        )
                    }
                }

                else -> mutableListOf()
            }

            // Replaces the section's actions with the list built above, so an outcome state
            // outside ordinals 0 to 4 leaves the section with no actions.
            setActions(actions)

            // Detail rows get their actions only for a successful outcome that is not stored. In
            // every other case the operation-detail section is hidden, although the ordinante,
            // beneficiario and pagamento sections keep just the titles set above.
            if (viewModel.bonifico.esito.stato == CDStato.oK &&
                !viewModel.bonifico.esito.isStored
            ) {
                binding.ixvebexEsitoOrdinante.setActions(viewModel.ordinanteDetails)
                binding.ixvebexEsitoBeneficiario.setActions(viewModel.beneficiarioDetails)
                binding.ixvebexEsitoPagamento.setActions(viewModel.importoDetails)
            } else {
                binding.ixvebexEsitoDettaglioOperazione.visibility = View.GONE
            }
        }

        // All four observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and never touch a binding from an older view.
        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.pdfBytesLiveData.observe(viewLifecycleOwner, PdfBytesObserver(this))
        viewModel.ibanVisibleStates.observe(viewLifecycleOwner, IbanVisibleObserver(this))
        viewModel.mergeEnabledStates.observe(viewLifecycleOwner, MergeEnabledObserver(this))
        // Registered last, after setActions, so a click can only arrive once the final action list
        // is in place.
        binding.ixvebexEsitoActions.setActionClickListener(ActionClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener is in place before the screen that sends the
        // merge result returns. The key must match the one used by the sender, and the result is
        // delivered once this fragment is at least started.
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY") { _, bundle ->
            val isSuccess = bundle.getBoolean("MERGE_CONTACTS_SUCCESS")
            // Posted through the activity-scoped MainViewModel, so the activity shows the message
            // rather than this fragment. INDEFINITE_DURATION keeps it visible until it is closed.
            mainViewModel.showMessage(
                SnackbarMessage(
                    if (isSuccess) R.drawable.ic_result_success_16 else R.drawable.ic_error_16dp,
                    viewModel.T(
                        if (isSuccess) getString(R.string.controllo_contatti_duplicati_contatti_simili_message_success)
                        else getString(R.string.controllo_contatti_duplicati_contatti_simili_message_error)
                    ).toString(),
                    R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )
            )
        }
    }

    companion object {
        const val DEFAULT_KIND = 0
    }

    /**
     * Each constant's value is the Int id given to a CDSMultipleActions.Action above, so the ids
     * must stay distinct for clicks on different actions to be told apart.
     */
    enum class BonificoBirResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }

}
