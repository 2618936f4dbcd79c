/*
 * Builds the result screen shown after a transfer or revoke request, reading everything from a
 * BonificoDepositoViewModel shared across the bonificodeposito navigation graph. onViewCreated
 * binds the layout and sends both toolbar and system back to the navigation root. It then picks
 * the title and subtitle labels and chooses the list of follow-up actions from the outcome state,
 * whether the outcome is a revoke, whether the transfer is revocable, and the one-click argument.
 * Detail sections are filled only for a successful non-revoke outcome. Finally it observes UI
 * state, PDF data and beneficiary-saved events and routes action clicks through an
 * ActionClickListener, all tied to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentBonificodepositoEsitoBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.base.shared.ui.screens.esito.ActionClickListener
import app.ui.fragment.BaseFragment
import app.base.shared.ui.screens.esito.BeneficiarySavedObserver
import it.torralin.hb3.evmera.ui.common.esito
import it.torralin.hb3.evmera.ui.common.stato
import app.base.shared.ui.screens.esito.PdfDataObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

abstract class BaseBonificoDepositoEsitoFragment : BaseFragment(R.layout.fragment_bonificodeposito_esito) {

    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to the R.id.bonificodeposito graph, so this fragment reads the same instance, and the
     * same bonifico, that earlier destinations in that graph filled in; the instance lives while
     * that graph stays on the back stack.
     */
    override val viewModel by navGraphViewModels<BonificoDepositoViewModel>(R.id.bonificodeposito) {
        defaultViewModelProviderFactory
    }

    /**
     * Only esitoOneClickEnum is read here, to decide whether the share action is dropped from the
     * success list.
     */
    private val args by navArgs<BonificoDepositoEsitoFragmentArgs>()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBonificodepositoEsitoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificodepositoEsitoBinding.bind(view)
        // Both the toolbar back action and the system back call goBackToNavigationRoot, so back
        // leaves the flow instead of popping a single step.
        setupToolbarAndSystemBackWithAction(
            viewModel.label("ixvebex.nav.dettagliobonifico"),
            onBackAction = { goBackToNavigationRoot() }
        )

        binding.apply {

            // titles
            // result
            val titleOkLabel =
                if (viewModel.isUrgentTransfer())
                    "ixvebex.info.bonificorevocatoconsuccesso.label"
                else
                    "ixvebex.info.bonificoeffettuatocorrettamente.label"

            // isUrgentTransfer() switches the OK title, the OK subtitle and the KO title keys
            // together; the KO subtitle key stays the same in both cases.
            val subTitleLabelOk =
                if (viewModel.isUrgentTransfer())
                    "ixvebex.info.labancahaannullatoloperazione.label"
                else
                    "ixvebex.info.labancahapresoincaricolarichiesta.label"

            val titleKoLabel =
                if (viewModel.isUrgentTransfer())
                    "ixvebex.info.impossibileeseguirelarevoca.label"
                else
                    "ixvebex.info.impossibileeseguireilbonifico.label"

            ixvebexEsitoResult.titleTextOk = viewModel.label(titleOkLabel)
            ixvebexEsitoResult.subTitleTextOk = viewModel.label(subTitleLabelOk)
            ixvebexEsitoResult.titleTextKo = viewModel.label(titleKoLabel)
            ixvebexEsitoResult.subTitleTextKo =
                viewModel.label("ixvebex.info.nonestatopossibileesseguireloperazionerichiesta.label")
            // Success only when stato equals CDStato.oK; any other state, including null, shows
            // the KO texts.
            val esito = viewModel.bonifico.esito.stato == CDStato.oK
            ixvebexEsitoResult.success = esito

            // details
            ixvebexEsitoDettaglioOperazione.title = viewModel.label("ixvebex.info.dettaglioperazione.label")
            ixvebexEsitoOrdinante.title = viewModel.label("ixvebex.info.ordinante.label")
            ixvebexEsitoBeneficiario.title = viewModel.label("ixvebex.info.beneficiario.label")
            ixvebexEsitoPagamento.title = viewModel.label("ixvebex.info.pagamento.label")

            ixvebexEsitoActions.setTitle(viewModel.label("ixvebex.info.cosavuoifareora.label"))


            // revocable is compared with true, so a null value counts as not revocable; an outcome
            // that is itself a revoke never offers a further revoke.
            val revocabile = (viewModel.bonifico.revocable == true) && !(viewModel.bonifico.esito.isRevoca)
            val esitoAutorizzativo = viewModel.bonifico.esito.stato
            val isRevoca = viewModel.bonifico.esito.isRevoca
            val isOneClick = args.esitoOneClickEnum == EsitoOneClick.oK
            // Fallback used whenever getDrawable returns null, so every Action gets a non-null
            // icon.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)


            // The branch depends on the ordinal of stato, not on the constant itself, so
            // reordering CDStato changes which list appears. A null stato yields a null ordinal
            // and falls to the else branch, which shows no actions. Each Action carries its
            // BonificoDepositoResultActions code in tooltipIcon.
            ixvebexEsitoActions.setActions(
                // the states are matched by their position in CDStato
                when (esitoAutorizzativo?.ordinal) {
                    0 -> {
                        // A revoke outcome gets new, share and home, with no retry or revoke.
                        if (isRevoca) {
                            arrayListOf(
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.nuovo.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new)
                                        ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.NEW.value
                                ),
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.condividi.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2)
                                        ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.SHARE.value
                                    ),
                                getBackToHomeActionItem(viewModel.label("ixvebex.info.home.label"), BonificoDepositoResultActions.HOME.value)
                            )

                        } else {
                            // Base order is NEW at 0, RETRY at 1, SHARE at 2 and HOME at 3; REVOKE
                            // is appended after them when revocabile holds.
                            arrayListOf<CDSMultipleActions.Action>(
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.nuovo.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new)
                                        ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.NEW.value
                                ),
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.ripeti.btn"),
                                    icon = AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_reload__repeat__arrows__loading
                                    ) ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.RETRY.value
                                ),
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.condividi.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2)
                                        ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.SHARE.value
                                ),
                                getBackToHomeActionItem(viewModel.label("ixvebex.info.home.label"), BonificoDepositoResultActions.HOME.value)
                            ).apply {
                                if (revocabile) {
                                    add(
                                        CDSMultipleActions.Action(
                                            title = viewModel.label("ixvebex.info.revoca.btn"),
                                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca)
                                                ?: emptyIcon,
                                            false,
                                            tooltipIcon = BonificoDepositoResultActions.REVOKE.value
                                        )
                                    )
                                }
                                // removeAt(2) drops SHARE by position. It still removes SHARE
                                // after the append because REVOKE goes to the end. Example:
                                // revocable plus one-click gives NEW, RETRY, HOME, REVOKE.
                                // Inserting an item before index 2 would make this remove the
                                // wrong action.
                                if (isOneClick){
                                    removeAt(2)
                                }
                            }
                        }

                    }
                    // Ordinals 1 to 4 never offer share or revoke. A revoke gets retry and home;
                    // anything else gets new, retry and home.
                    1, 2, 3, 4 -> {
                        if (isRevoca) {
                            arrayListOf(CDSMultipleActions.Action(
                                title = viewModel.label("ixvebex.info.ripeti.btn"),
                                icon = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_reload__repeat__arrows__loading
                                ) ?: emptyIcon,
                                false,
                                tooltipIcon = BonificoDepositoResultActions.RETRY.value
                            ),
                                getBackToHomeActionItem(viewModel.label("ixvebex.info.home.label"), BonificoDepositoResultActions.HOME.value)
                            )
                        } else {
                            arrayListOf(
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.nuovo.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new)
                                        ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.NEW.value
                                ),
                                CDSMultipleActions.Action(
                                    title = viewModel.label("ixvebex.info.ripeti.btn"),
                                    icon = AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_reload__repeat__arrows__loading
                                    ) ?: emptyIcon,
                                    false,
                                    tooltipIcon = BonificoDepositoResultActions.RETRY.value
                                ),
                                getBackToHomeActionItem(viewModel.label("ixvebex.info.home.label"), BonificoDepositoResultActions.HOME.value)
                            )
                        }
                    }
                    else -> arrayListOf()
                }
            )

            // Uses the same success test as the result header plus the non-revoke check. Only then
            // are the ordinante, beneficiary and payment sections filled from the view model
            // builders. Otherwise ixvebexEsitoDettaglioOperazione is set gone and those three
            // sections are left without actions.
            if (viewModel.bonifico.esito.stato == CDStato.oK && !viewModel.bonifico.esito.isRevoca) {
                ixvebexEsitoOrdinante.setActions(viewModel.buildOrdinanteDetails())
                ixvebexEsitoBeneficiario.setActions(viewModel.buildBeneficiaryDetails())
                ixvebexEsitoPagamento.setActions(viewModel.buildPaymentDetails())
            } else {
                ixvebexEsitoDettaglioOperazione.isGone = true
            }

            // Observers use viewLifecycleOwner, so they stop receiving when the view is destroyed
            // and are not stacked up when the view is recreated. Each helper receives this
            // fragment to act on.
            viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
            viewModel.pdfData.observe(viewLifecycleOwner, PdfDataObserver(this@BaseBonificoDepositoEsitoFragment))
            viewModel.beneficiarySaved.observe(viewLifecycleOwner, BeneficiarySavedObserver(this@BaseBonificoDepositoEsitoFragment))
            // Clicks on the action list are handed to an ActionClickListener built on this
            // fragment.
            ixvebexEsitoActions.setActionClickListener(
                ActionClickListener(
                    this@BaseBonificoDepositoEsitoFragment
                )
            )

        }


    }

    companion object {
        const val DEFAULT_STATE = 0
    }


    /**
     * Integer codes attached to each action as tooltipIcon, and passed to getBackToHomeActionItem
     * for home. The values 1 to 6 are distinct, so changing one changes the code that action is
     * identified by.
     */
    enum class BonificoDepositoResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6)
    }
}
