/*
 * Builds the recharge outcome screen from state held in a view model shared across the
 * card-and-account navigation graph. It shows a success or failure banner, a list of follow-up
 * actions picked by the authorization state, a details accordion shown only on success, and three
 * detail sections that are hidden when empty. onCreate registers a listener for the contacts-merge
 * result, so it lasts for the whole fragment instance. onViewCreated binds the layout, attaches
 * observers for beneficiary saving, one-click creation and image data, and posts a snackbar for
 * the one-click outcome passed in the navigation arguments.
 */
package it.torralin.hb3.evmera.ui.card.operations.recharge

import android.graphics.Color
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
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.setSubTitleTextKo
import it.torralin.hb3.evmera.views.setSubTitleTextOk
import it.torralin.hb3.evmera.views.setSuccess
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.evmera.views.setTitleTextKo
import it.torralin.hb3.evmera.views.setTitleTextOk
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.core.mobile.ui.databinding.FragmentAccountCardRechargeEsitoBinding
import app.core.mobile.ui.features.cards.operations.recharge.ActionClickListener
import app.core.mobile.ui.features.cards.operations.recharge.BaseCardRechargeFragment
import app.core.mobile.ui.features.cards.operations.recharge.ImageObserver
import app.core.mobile.ui.features.cards.operations.recharge.ModelAction
import app.core.mobile.ui.features.cards.operations.recharge.OneClickObserver
import app.core.mobile.ui.features.cards.operations.recharge.RechargeEsitoArgs
import app.core.mobile.ui.features.cards.operations.recharge.SaveBeneficiaryObserver

/**
 * The layout id is passed to the base fragment, and onViewCreated binds that same inflated view
 * through the generated binding class.
 */
abstract class BaseAccountCardRechargeEsitoFragment : BaseCardRechargeFragment(R.layout.fragment_account_card_recharge_esito) {
    /**
     * Assigned in onViewCreated, so reading it earlier, such as from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountCardRechargeEsitoBinding

    /**
     * Scoped to the carta_e_conto_navigation graph, so every destination in that graph gets the
     * same instance while the graph is on the back stack. The lookup fails if this fragment is
     * opened outside that graph.
     */
    override val viewModel: AccountCardsViewModel by navGraphViewModels(R.id.carta_e_conto_navigation) {
        defaultViewModelProviderFactory
    }
    /**
     * Activity-scoped, so snackbars posted through it are shown by the activity rather than by
     * this fragment's view.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Provides esito, the one-click creation outcome, and oneClickName, which is used in the
     * success message.
     */
    val args: RechargeEsitoArgs by navArgs()

    /**
     * Integer ids attached to the action items. Each of the five values is distinct, and HOME
     * keeps the same id in both action lists built below.
     */
    enum class RechargeResultActions(private val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        HOME(5);

        // Exposes the private value, which the action items take as a plain Int.
        fun getValue(): Int {
            return value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAccountCardRechargeEsitoBinding.bind(view)

        // The toolbar button and the system back press both return to the navigation root instead
        // of the previous recharge step.
        setupToolbarAndSystemBackWithAction(viewModel.translate(getString(R.string.recharge_outcome_info_nav_title))) {
            goBackToNavigationRoot()
        }

        // The error handler comes from the activity, and the observer is tied to the view
        // lifecycle, so it detaches when the view is destroyed.
        viewModel.errors.observe(viewLifecycleOwner, requireActivity().handleError())

        // Both the success and failure texts are set, and setSuccess below picks which pair is
        // shown.
        binding.resultView.apply {
            setTitleTextOk(viewModel.translate(getString(R.string.recharge_outcome_info_ricarica_successo_title_label)))
            setSubTitleTextOk(viewModel.translate(getString(R.string.recharge_outcome_info_ricarica_presa_carico_subtitle_label)))
            setTitleTextKo(viewModel.translate(getString(R.string.recharge_outcome_info_ricarica_non_andata_title)))
            // The failure subtitle is derived from the dispositive state, with the default
            // subtitle string and a ModelAction built on the view model passed in.
            setSubTitleTextKo(viewModel.bonificoData.dispositiveState.getUnsuccessfulMessage(getString(R.string.recharge_outcome_info_ricarica_non_andata_subtitle), ModelAction(viewModel)))
            // A null authState compares unequal to oK, so a missing state shows the failure
            // banner.
            setSuccess(viewModel.bonificoData.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }

        binding.actionsView.apply {
            setTitle(viewModel.translate(getString(R.string.recharge_outcome_cosa_fare)))
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)
            // When authState is null, the elvis fallback yields an empty action list.
            setActions(
                viewModel.bonificoData.dispositiveState.authState?.let { authState ->
                    when (authState.ordinal) {
                        // Five actions in a fixed order: NEW, RETRY, ONE_CLICK, SHARE, HOME.
                        0 -> arrayOf(
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_nuovo_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                false,
                                RechargeResultActions.NEW.getValue()
                            ),
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_ripeti_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                false,
                                RechargeResultActions.RETRY.getValue()
                            ),
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_aggiungi_one_click_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_oneclick) ?: emptyIcon,
                                false,
                                RechargeResultActions.ONE_CLICK.getValue()
                            ),
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_condividi_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                                false,
                                RechargeResultActions.SHARE.getValue()
                            ),
                            getBackToHomeActionItem(
                                viewModel.translate(getString(R.string.recharge_info_home_btn)), RechargeResultActions.HOME.getValue()
                            )
                        ).let {
                            // The array is spread into an ArrayList so an item can be removed
                            // before it is handed to setActions.
                            arrayListOf(*it).apply {
                                // The one-click action is offered only when one can still be created
                                if (args.esito == EsitoOneClick.oK || !viewModel.isOneClickEnabled) {
                                    // Index 2 is the one-click entry only while the array order
                                    // above is kept. For example, when esito is oK the list
                                    // becomes NEW, RETRY, SHARE, HOME.
                                    removeAt(2)
                                }
                            }
                        }

                        // Ordinals 1 to 4 offer only NEW, RETRY and HOME, with no one-click or
                        // share entry. Any other ordinal falls to the empty list.
                        1, 2, 3, 4 -> arrayOf(
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_nuovo_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                                false,
                                RechargeResultActions.NEW.getValue()
                            ),
                            CDSMultipleActions.Action(
                                viewModel.translate(getString(R.string.recharge_outcome_azione_ripeti_label)),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
                                false,
                                RechargeResultActions.RETRY.getValue()
                            ),
                            getBackToHomeActionItem(
                                viewModel.translate(getString(R.string.recharge_info_home_btn)), RechargeResultActions.HOME.getValue()
                            )
                        ).let {
                            arrayListOf(*it)
                        }
                        else -> arrayListOf()
                    }
                } ?: arrayListOf()
            )
            // A single listener serves every action, so it has to tell taps apart by the integer
            // ids above.
            setActionClickListener(ActionClickListener(this@BaseAccountCardRechargeEsitoFragment))
        }

        // The same oK check as the banner, so the operation details appear only for a successful
        // authorization.
        binding.accordionView.setVisibility(
            if (viewModel.bonificoData.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
                View.VISIBLE
            else
                View.GONE
        )
        binding.accordionView.title = viewModel.translate(getString(R.string.recharge_outcome_dettagli_operazione))

        binding.payer.setTitle(viewModel.translate(getString(R.string.recharge_summary_info_ordinante_label)))
        binding.payee.setTitle(viewModel.translate(getString(R.string.recharge_summary_info_beneficiario_label)))
        binding.paymentData.setTitle(viewModel.translate(getString(R.string.recharge_summary_info_dati_pagamento_label)))

        // Each list comes from the shared view model, and each section is shown only when its list
        // is not empty.
        val ordinanteDetails: ArrayList<CDSMultipleDetailActions.DetailAction> = viewModel.getOrdinanteDetails()
        val beneficiaryDetails: ArrayList<CDSMultipleDetailActions.DetailAction> = viewModel.getBeneficiaryDetails()
        val paymentDetails: ArrayList<CDSMultipleDetailActions.DetailAction> = viewModel.getPaymentDetails()

        // An empty list hides the whole payer section, title included, rather than showing a
        // header with no rows.
        if (ordinanteDetails.isNotEmpty())
            binding.payer.setActions(ordinanteDetails)
        else
            binding.payer.visibility = View.GONE

        if (beneficiaryDetails.isNotEmpty())
            binding.payee.setActions(beneficiaryDetails)
        else
            binding.payee.visibility = View.GONE

        if (paymentDetails.isNotEmpty())
            binding.paymentData.setActions(paymentDetails)
        else
            binding.paymentData.visibility = View.GONE

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // attached again when the view is recreated.
        viewModel.saveBeneficiaryResult.observe(viewLifecycleOwner, SaveBeneficiaryObserver(this))
        viewModel.oneClickResult.observe(viewLifecycleOwner, OneClickObserver(this))

        // Ordinal 0 posts a success message and ordinal 1 an error message, and any other outcome
        // posts nothing. Because the arguments do not change, the message is posted again each
        // time the view is recreated.
        when (args.esito.ordinal) {
            0 -> {
                // The message stays until dismissed, and its %1 placeholder is replaced with
                // oneClickName, or with an empty string when that name is null.
                mainViewModel.showMessage(
                    SnackbarMessage(
                        image = R.drawable.ic_result_success_16,
                        text = viewModel.translate("oneclick.info.creaoneclick.esito.ok.message").toString().replace("%1", args.oneClickName ?: ""),
                        icon = R.drawable.ic_close_edit,
                        normalDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }
            1 -> {
                mainViewModel.showMessage(
                    SnackbarMessage(
                        image = R.drawable.ic_error_16dp,
                        text = viewModel.translate("oneclick.info.creaoneclick.esito.error.message"),
                        icon = R.drawable.ic_close_edit,
                        normalDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                    )
                )
            }
        }

        // The image observer is attached last, after the actions and details are in place.
        viewModel.imageData.observe(viewLifecycleOwner, ImageObserver(this))
    }

    /**
     * The result listener is registered here and not in onViewCreated, so it is set once per
     * fragment instance and is ready before any result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean returns false for a missing key, so a result without the flag shows
        // the error message and the error image.
        setFragmentResultListener("MERGE_CONTACTS_REQUEST_KEY") { _, bundle ->
            val mergeSuccess = bundle.getBoolean("MERGE_CONTACTS_SUCCESS")
            mainViewModel.showMessage(
                SnackbarMessage(
                    text = viewModel.translate(
                        if (mergeSuccess)
                            getString(R.string.controllo_contatti_duplicati_contatti_simili_message_success)
                        else
                            getString(R.string.controllo_contatti_duplicati_contatti_simili_message_error)
                    ).toString(),
                    image = if (mergeSuccess) R.drawable.ic_result_success_16 else R.drawable.ic_error_16dp,
                    icon = R.drawable.ic_close_edit,
                    normalDuration = CDSFadingSnackbarDuration.INDEFINITE_DURATION
                )
            )
        }
    }
}
