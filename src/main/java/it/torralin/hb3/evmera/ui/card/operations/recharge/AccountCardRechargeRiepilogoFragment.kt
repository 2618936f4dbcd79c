/*
 * Shows a card recharge summary with payer, payee and payment-data sections, a confirm button, and
 * toolbar and back behaviour chosen by the navigation argument type. The view model is shared
 * across the carta_e_conto_navigation graph, so the detail lists read here come from state held by
 * that graph-scoped instance. The UI state observer passes handleError two lambdas. Each builds a
 * dispositive auth mode from an AuthType and opens either the standard dialog or the DP310 dialog.
 * Auth results and errors arrive through the ActivationResultListener methods, which update the
 * view model and push a navigation event to NavigateObserver.
 */
package it.torralin.hb3.evmera.ui.card.operations.recharge

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.bank.mobile.ui.databinding.FragmentAccountCardRechargeRiepilogoBinding
import app.ui.auth.ActivationResultListener
import app.bank.mobile.ui.screens.card.operations.recharge.AuthCallback
import app.bank.mobile.ui.screens.card.operations.recharge.BaseRechargeFragment
import app.bank.mobile.ui.screens.card.operations.recharge.ConfirmClickListener
import app.bank.mobile.ui.screens.card.operations.recharge.DP310AuthCallback
import app.bank.mobile.ui.screens.card.operations.recharge.NavigateObserver
import app.bank.mobile.ui.screens.card.operations.recharge.RechargeRiepilogoArgs
import app.bank.mobile.ui.screens.card.operations.recharge.RechargeRiepilogoType
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class AccountCardRechargeRiepilogoFragment : BaseRechargeFragment(R.layout.fragment_account_card_recharge_riepilogo), ActivationResultListener {

    /**
     * Scoped to the navigation graph rather than this fragment, so the same instance survives
     * moving between destinations of that graph.
     */
    override val viewModel: AccountCardsViewModel by navGraphViewModels(R.id.carta_e_conto_navigation) { defaultViewModelProviderFactory }

    private val args: RechargeRiepilogoArgs by navArgs()

    private lateinit var binding: FragmentAccountCardRechargeRiepilogoBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View binding
        binding = FragmentAccountCardRechargeRiepilogoBinding.bind(view)
        // Only the default branch keeps this value: SUCCESS always hides the button and
        // RIEPILOGO_CONFIRM_CHOICE always shows it, whatever showConfirm says.
        binding.confirmBtn.isVisible = args.showConfirm
        when (args.type) {
            RechargeRiepilogoType.SUCCESS -> {
                // Both the toolbar and system back jump to the navigation root instead of popping
                // one screen.
                setupToolbarAndSystemBackWithAction(viewModel.localize(getString(R.string.recharge_nav_dettagliooperazione))) { goBackToNavigationRoot() }
                binding.confirmBtn.isVisible = false
            }
            RechargeRiepilogoType.RIEPILOGO_CONFIRM_CHOICE -> {
                setupToolbarAndSystemBackWithAction(viewModel.localize(getString(R.string.recharge_summary_info_nav_title))) { goBackToNavigationRoot() }
                binding.confirmBtn.isVisible = true
            }
            else -> {
                // Any other type uses the default back action, so back pops normally here.
                setupToolbarAndSystemBackWithDefaultAction(viewModel.localize(getString(R.string.recharge_summary_info_nav_title)))
            }
        }

        // createDispositiveAuth may return null for a given AuthType, and in that case no dialog
        // is opened. The first lambda opens the standard auth dialog and the second opens the
        // DP310 variant, each with its own callback wrapping the view model.
        viewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError({ type: AuthType ->
            viewModel.createDispositiveAuth(authType = type)?.let { mode -> openAuthDialogFragment(mode, AuthCallback(viewModel)) }
        }) { type: AuthType ->
            viewModel.createDispositiveAuth(authType = type)?.let { mode -> openDP310DispositiveAuthDialogFragment(mode, DP310AuthCallback(viewModel)) }
        })

        // View config
        binding.payer.setTitle(viewModel.localize(getString(R.string.recharge_summary_info_ordinante_label)))
        binding.payee.setTitle(viewModel.localize(getString(R.string.recharge_summary_info_beneficiario_label)))
        binding.paymentData.setTitle(viewModel.localize(getString(R.string.recharge_summary_info_dati_pagamento_label)))
        binding.confirmBtn.setText(viewModel.localize(getString(R.string.recharge_summary_conferma_btn)))
        binding.paymentData.setExpandeTitle(viewModel.localize(getString(R.string.recharge_summary_info_mostra_piu_label)))
        binding.paymentData.setCompressTitle(viewModel.localize(getString(R.string.recharge_summary_info_mostra_meno_label)))

        val ordinanteList = viewModel.ordinanteDetails
        val beneficiaryList = viewModel.beneficiaryDetails
        val paymentList = viewModel.paymentDetails

        // An empty list hides the whole section rather than showing an empty card, and the same
        // rule applies to payee and payment data.
        if(ordinanteList.isNotEmpty()) binding.payer.setActions(ordinanteList) else binding.payer.isGone = true
        if(beneficiaryList.isNotEmpty()) binding.payee.setActions(beneficiaryList) else binding.payee.isGone = true
        if(paymentList.isNotEmpty()) binding.paymentData.setActions(paymentList) else binding.paymentData.isGone = true

        binding.confirmBtn.setOnClickListener(ConfirmClickListener(this))

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // navigation events are not handled after the view goes away.
        viewModel.navigate.observe(viewLifecycleOwner, NavigateObserver(this))
        viewModel.observeViewModel()
    }



    override fun onError(e: Exception) {
        // Records a KO dispositive state on a copy of bonificoData, using the exception message or
        // an empty string when the message is null. Setting navigateMutable then emits a
        // navigation event that NavigateObserver handles.
        viewModel.bonificoData = viewModel.bonificoData.copy(dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message ?: ""))
        viewModel.navigateMutable.value = Unit
    }

    /**
     * Passes the authorisation outcome straight to the view model, which owns any resulting state
     * change.
     */
    override fun onAuthResult(esitoAutenticazione: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        viewModel.onAuthResult(esitoAutenticazione)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
