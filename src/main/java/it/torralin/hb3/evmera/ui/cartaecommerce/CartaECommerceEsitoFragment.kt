/*
 * Shows the outcome of a card e-commerce request and offers a way back to the start of its flow.
 * It reads the view model shared across the flow's navigation graph. dispositiveData picks which
 * operation's texts to show, and formData.dispositiveState decides success, the failure message
 * and the actions offered. Both are read once when the view is created and not observed, so they
 * must already be set by then. Taps on the back action, the toolbar and system back all lead to
 * goBackToNavigationRoot.
 */
package it.torralin.hb3.evmera.ui.cartaecommerce

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.navGraphViewModels
import app.core.mobile.ui.databinding.FragmentCartaECommerceEsitoBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.ui.renmetor.actions
import it.torralin.hb3.evmera.ui.renmetor.title
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class CartaECommerceEsitoFragment : BaseFragment(R.layout.fragment_carta_e_commerce_esito) {

    /**
     * Numbers that identify the result screen's actions; BACK's value is given to the action when
     * it is built and matched again in ActionClickHandler.
     */
    enum class CartaECommerceResultActions(val value: Int) {
        BACK(1),
    }

    /**
     * Scoped to the cartaecommerce navigation graph, so this is the same instance the earlier
     * screens of the flow filled in, and it lives until that graph leaves the back stack.
     */
    override val viewModel: CartaECommerceViewModel by navGraphViewModels(R.id.cartaecommerce_navigation) {
        defaultViewModelProviderFactory
    }

    private lateinit var binding: FragmentCartaECommerceEsitoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCartaECommerceEsitoBinding.bind(view)

        setupToolbarAndSystemBackWithAction(
            viewModel.translate(getString(R.string.carta_e_commerce_esito_titolo_nav))
        ) { goBackToNavigationRoot() }

        with(binding.resultView) {
            // The value is compared with each StateType's value; a null or unknown value matches
            // no branch and leaves all four texts unset.
            when (viewModel.dispositiveData.value?.stateType) {
                CartaECommerceFragment.StateType.ACTIVE.value -> {
                    titleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_attivazione_success_title))
                    subTitleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_attivazione_success_subtitle))
                    titleTextKo = viewModel.translate(getString(R.string.carta_e_commerce_esito_attivazione_fail_title))
                    // The failure subtitle is not translated directly: getUnsuccessfulMessage gets
                    // the outcome state, the default text and translate, and builds the message
                    // from them.
                    subTitleTextKo = getUnsuccessfulMessage(
                        viewModel.formData.dispositiveState,
                        getString(R.string.carta_e_commerce_esito_attivazione_fail_subtitle),
                        viewModel::translate
                    )
                }
                CartaECommerceFragment.StateType.MODIFY.value -> {
                    titleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_modifica_success_title))
                    subTitleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_modifica_success_subtitle))
                    titleTextKo = viewModel.translate(getString(R.string.carta_e_commerce_esito_modifica_fail_title))
                    subTitleTextKo = getUnsuccessfulMessage(
                        viewModel.formData.dispositiveState,
                        getString(R.string.carta_e_commerce_esito_modifica_fail_subtitle),
                        viewModel::translate
                    )
                }
                CartaECommerceFragment.StateType.BLOCKED.value -> {
                    titleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_sblocco_success_title))
                    subTitleTextOk = viewModel.translate(getString(R.string.carta_e_commerce_esito_sblocco_success_subtitle))
                    titleTextKo = viewModel.translate(getString(R.string.carta_e_commerce_esito_sblocco_fail_title))
                    subTitleTextKo = getUnsuccessfulMessage(
                        viewModel.formData.dispositiveState,
                        getString(R.string.carta_e_commerce_esito_sblocco_fail_subtitle),
                        viewModel::translate
                    )
                }
            }
            // Only the oK state counts as success; any other state, including a null one from a
            // missing outcome, shows the failure texts.
            success =
                viewModel.formData.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        }

        binding.actionsView.title = viewModel.translate(getString(R.string.carta_e_commerce_esito_azioni_title))
        // Transparent fallback used when the back icon can't be loaded, so the action still gets a
        // drawable.
        val emptyIcon = ColorDrawable(0)
        // The first five outcome states offer the way back
        binding.actionsView.actions = when (viewModel.formData.dispositiveState.authState?.ordinal) {
            0, 1, 2, 3, 4 -> {
                arrayListOf(CDSMultipleActions.Action(
                    viewModel.translate(getString(R.string.carta_e_commerce_esito_azioni_back)),
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_turn_back) ?: emptyIcon,
                    false,
                    CartaECommerceResultActions.BACK.value
                ))
            }
            else -> arrayListOf()
        }

        // Loading and error states of the view model go to the activity's error handler for as
        // long as this view lives.
        viewModel.uiStateLiveData()
            .observe(viewLifecycleOwner, requireActivity().handleError())

        binding.actionsView.setActionClickListener(ActionClickHandler())
    }

    private inner class ActionClickHandler : CDSMultipleActions.ActionClickListener {
        override fun onAction(action: CDSMultipleActions.Action) {
            // The action is recognised by comparing tooltipIcon with BACK.value; any other value
            // does nothing.
            when (action.tooltipIcon) {
                CartaECommerceResultActions.BACK.value -> {
                    goBackToNavigationRoot()
                }
            }
        }
    }
}
