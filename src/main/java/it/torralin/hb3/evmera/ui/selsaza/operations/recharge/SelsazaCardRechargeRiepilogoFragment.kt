/*
 * Shows the summary of a card recharge and applies the outcome of its authorization. onViewCreated
 * binds the layout and routes view model errors to an authorization dialog. It then sets the
 * toolbar, back action and confirm button from the navigation argument, sets translated section
 * titles, and fills the payer, payee and payment sections from the view model. onError and
 * onSuccess write a new rechargeCard into the view model, which is shared across the navigation
 * graph, and then set refreshEvent so that ResultObserver reacts.
 */
package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentSelsazaCardRechargeRiepilogoBinding
import app.ui.dispositive.ActivationResultListener
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import selsaza.recharge.ui.ConfirmClickListener
import selsaza.recharge.ui.BaseSelsazaCardRechargeRiepilogoFragment
import selsaza.recharge.ui.RiepilogoArgs
import selsaza.recharge.ui.AuthCallback
import selsaza.recharge.ui.DispositiveCallback
import selsaza.recharge.ui.ResultObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte
import kotlinx.coroutines.launch

/**
 * Riepilogo operazione
 */
class SelsazaCardRechargeRiepilogoFragment :
    BaseSelsazaCardRechargeRiepilogoFragment(R.layout.fragment_selsaza_card_recharge_riepilogo),
    ActivationResultListener {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSelsazaCardRechargeRiepilogoBinding
    /**
     * Scoped to the selsaza_navigation graph, so rechargeCard and the events below are shared with
     * the other destinations of that graph.
     */
    private val viewModel: SelsazaCardsViewModel by navGraphViewModels(R.id.selsaza_navigation) { defaultViewModelProviderFactory }
    /**
     * Its rechargeType picks one of the toolbar and confirm-button setups below.
     */
    private val args: RiepilogoArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSelsazaCardRechargeRiepilogoBinding.bind(view)
        // This translated title is reused by the SUCCESS, SCHEDULED and fallback branches; INFO
        // builds its own.
        val operationType = viewModel.translate(getString(R.string.cartaesi_nav_riepilogooperazione))

        /**
         * Handlers
         */
        viewModel.uiStateLive()
            .observe(viewLifecycleOwner, requireActivity().handleError(
                onAuthRequired = {
                    viewModel.buildDispositiveAuth(it)?.let {
                        // The dialog opens only when buildDispositiveAuth returns non-null; on
                        // null the error needs no further handling here.
                        openAuthDialogFragment(it, AuthCallback(viewModel))
                    }
                },
                onDP310Required = {
                    viewModel.buildDispositiveAuth(it)?.let { dispositive ->
                        openDP310DispositiveAuthDialogFragment(
                            dispositive,
                            DispositiveCallback(viewModel)
                        )
                    }
                }
            ))

        /**
         * Init view
         */
        when (args.rechargeType) {
            // INFO is read-only: the confirm button is hidden, and back returns to the root of the
            // navigation graph.
            RechargeType.INFO -> {
                val title = viewModel.translate(getString(R.string.recharge_nav_dettagliooperazione))
                setupToolbarAndSystemBackWithAction(title) {
                    goBackToNavigationRoot()
                }
                binding.confirmBtn.isVisible = false
            }

            RechargeType.SUCCESS -> {
                setupToolbarAndSystemBackWithAction(operationType) {
                    goBackToNavigationRoot()
                }
                binding.confirmBtn.isVisible = true
            }

            // Only SCHEDULED keeps the default back behaviour; every other branch sends back to
            // the navigation root.
            RechargeType.SCHEDULED -> {
                setupToolbarAndSystemBackWithDefaultAction(operationType)
                binding.confirmBtn.isVisible = true
            }

            else -> {
                setupToolbarAndSystemBackWithAction(operationType) {
                    goBackToNavigationRoot()
                }
                binding.confirmBtn.isVisible = true
            }
        }

        /**
         * Strings
         */
        binding.payer.setTitle(viewModel.translate(getString(R.string.cartaesi_info_ordinante_label)))
        binding.payee.setTitle(viewModel.translate(getString(R.string.cartaesi_info_beneficiario_label)))
        binding.paymentData.setTitle(viewModel.translate(getString(R.string.cartaesi_info_datipagamento_label)))
        binding.confirmBtn.text = viewModel.translate(getString(R.string.cartaesi_info_conferma_btn))
        binding.paymentData.setExpandeTitle(
            title = viewModel.translate(
                getString(
                    R.string.cartaesi_info_mostrapiu_btn
                )
            )
        )

        binding.paymentData.setCompressTitle(
            title = viewModel.translate(
                getString(
                    R.string.cartaesi_info_mostrameno_btn
                )
            )
        )

        /**
         * Dynamic data
         */
        val ordinatingActions = viewModel.buildOrderingDetails()
        val beneficiaryActions = viewModel.buildCardNumberDetails()
        val paymentsActions = viewModel.buildPaymentDetails()

        // An empty list hides the whole section rather than showing an empty card; the same rule
        // applies to payee and paymentData.
        if (ordinatingActions.isNotEmpty())
            binding.payer.setActions(ordinatingActions)
        else
            binding.payer.isVisible = false

        if (beneficiaryActions.isNotEmpty())
            binding.payee.setActions(beneficiaryActions)
        else
            binding.payee.isVisible = false

        if (paymentsActions.isNotEmpty())
            binding.paymentData.setActions(paymentsActions)
        else
            binding.paymentData.isVisible = false

        /**
         * Handle click on the button
         */
        binding.confirmBtn.setOnClickListener(ConfirmClickListener(this))

        // Registered after the views are filled, so a refresh triggered by onError or onSuccess
        // finds the bindings ready.
        viewModel.refreshEventLive.observe(viewLifecycleOwner, ResultObserver(this))
        viewModel.translateActiveLanguage()
    }

    /**
     * Keeps every other field of rechargeCard through copyWith and marks only the state KO, using
     * the exception message or an empty string if it has none.
     */
    override fun onError(e: Exception) {
        viewModel.rechargeCard =  viewModel.rechargeCard.copyWith(dispositiveState = UIDispositiveState(
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message.orEmpty()))
        viewModel.refreshEvent.value = Unit
    }

    override fun onSuccess(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Only the recharge function type is handled. A null type ignores the result, and any
        // other type throws.
        when (viewModel.pendingFunctionType) {
            CDAutenticazioniFunctionType.CARTARICARICABILEDISPO -> {
                // A null result, or a disposition that is not a CDRicaricaCarte, throws
                // IllegalStateException, so result!! on the next line cannot fail.
                val disposition = result?.disposizione as? CDRicaricaCarte ?: throw IllegalStateException()
                val timeState = UIDispositiveState(result!!.stato, result.codiceErrore)

                // The server's disposition replaces the card data, but debitAccountIban and
                // orderer are copied from the previous rechargeCard.
                viewModel.rechargeCard = disposition.toUIRicaricaCarte().copyWith(
                    dispositiveState = timeState,
                    debitAccountIban = viewModel.rechargeCard.debitAccountIban,
                    orderer = viewModel.rechargeCard.orderer
                )

                // True only when autosave equals OK; a missing autosaveBeneficiario or autosave
                // value gives false.
                viewModel.filterState.value = result.autosaveBeneficiario?.autosave?.value == CDAutosaveBeneficiario.oK.value
                // On CHECK the beneficiary details are kept in the view model. saveImportoOption
                // then runs in viewModelScope, so it can outlive this fragment's view.
                if(result.autosaveBeneficiario?.autosave?.value==CDAutosaveBeneficiario.cHECK.value) {
                    viewModel.cardDetails = result.autosaveBeneficiario
                    viewModel.viewModelScope.launch {
                        viewModel.saveImportoOption(
                            DispositiveType.RECHARGE_CARD.name,
                            DispositiveSubcategory.CIMPORTBIGLIETTO.name
                        )
                    }
                }
                // refreshEvent is set before pendingFunctionType is cleared. Once cleared, a
                // repeated onSuccess falls into the null branch and does nothing.
                viewModel.refreshEvent.value = Unit
                // reset pendingFunctionType
                viewModel.pendingFunctionType = null
            }
            null -> Unit
            else -> {
                // Any function type other than the recharge one, including types valid elsewhere,
                // fails fast.
                throw IllegalArgumentException("Operation not handled")
            }
        }
    }
}
