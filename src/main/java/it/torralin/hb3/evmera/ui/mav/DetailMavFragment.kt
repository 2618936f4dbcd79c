/*
 * Shows the detail of a MAV payment and drives its confirm or revoke step, reading data from a
 * view model shared across the MAV navigation graph. onViewCreated binds the layout and picks flow
 * start and back behaviour from the navigation type. It also routes error states to authentication
 * dialogs and observes reset and pdf events. refreshUi fills the payer and payment sections and
 * the action button. Authorization outcomes arrive through onResult and onError, which rewrite the
 * view model's uiMav and then fire resetTrigger or reset the state.
 */
package it.torralin.hb3.evmera.ui.mav

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.domain.models.mav.DomainMav
import app.base.common.ui.binding.FragmentDetailMavBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.mav.coroutines.AuthConfirmCallback
import app.mav.coroutines.AuthObserver
import app.mav.coroutines.AuthRequestCallback
import app.mav.coroutines.BaseMavFragment
import app.mav.coroutines.ConfirmClickListener
import app.mav.coroutines.MavFragmentArgs
import app.mav.coroutines.SaveObserver
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.cards.support.toUIMav
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.launch

/**
 * Receives authorization outcomes as an ActivationResultListener; onResult only acts when
 * viewModel.currentFunctionType was set beforehand.
 */
class DetailMavFragment : BaseMavFragment(R.layout.fragment_detail_mav), ActivationResultListener {

    /**
     * Assigned in onViewCreated; refreshUi reads it, so refreshUi must not run before the view is
     * bound.
     */
    lateinit var binding: FragmentDetailMavBinding

    val args by navArgs<MavFragmentArgs>()

    // Shared with the other MAV screens through the navigation graph's back stack entry
    override val viewModel: FormMavViewModel by navGraphViewModels(R.id.mav) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailMavBinding.bind(view)
        val title = viewModel.formatLabel(getString(R.string.mav_dettaglio_titolo_nav))
        // Only NEW and BOZZA_NEW start the flow, with a null argument, clearing errors and
        // re-rendering on each emission. BOZZA_REVOKE shares their back-to-root behaviour but
        // starts nothing, while REVOKE, DETAIL and any other type use the default back action.
        when (args.navType) {
            MavNavType.NEW -> {
                viewModel.startMavFlow(null).observe(viewLifecycleOwner) {
                    viewModel.clearErrorState()
                    refreshUi()
                }
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
            }
            MavNavType.REVOKE -> {
                setupToolbarAndSystemBackWithDefaultAction(title)
            }
            MavNavType.BOZZA_NEW -> {
                viewModel.startMavFlow(null).observe(viewLifecycleOwner) {
                    viewModel.clearErrorState()
                    refreshUi()
                }
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
            }
            MavNavType.BOZZA_REVOKE -> {
                setupToolbarAndSystemBackWithAction(title) { goBackToNavigationRoot() }
            }
            MavNavType.DETAIL -> {
                setupToolbarAndSystemBackWithDefaultAction(title)
            }
            else -> setupToolbarAndSystemBackWithDefaultAction(title)
        }
        // Each handler builds an auth mode from the error's auth type; when buildAuthMode returns
        // null no dialog opens. The first handler opens the standard dialog with
        // AuthRequestCallback, and the second opens the DP310 dispositive dialog with
        // AuthConfirmCallback.
        viewModel.errorState().observe(viewLifecycleOwner, requireActivity().handleError({ authType ->
            viewModel.buildAuthMode(authType)?.let { openAuthDialogFragment(it, AuthRequestCallback(viewModel)) }
        }, openDP310Dispositive = { authType ->
            viewModel.buildAuthMode(authType)?.let { openDP310DispositiveAuthDialogFragment(it, AuthConfirmCallback(viewModel)) }
        }))
        // Renders once right away, so types that start no flow, such as DETAIL or REVOKE, still
        // show the current view model data.
        refreshUi()
        viewModel.reset.observe(viewLifecycleOwner, AuthObserver(this))
        viewModel.pdf.observe(viewLifecycleOwner, SaveObserver(this))
    }

    fun refreshUi() {
        val ordinate = viewModel.ibanDetails()
        val pagamento = viewModel.paymentDetails()
        // Hidden only for DETAIL, yet its label below is still assigned.
        binding.buttonComfirm.isVisible = args.navType != MavNavType.DETAIL
        // BOZZA_NEW and DETAIL get the revoke label, and every other type gets the confirm label;
        // for example, a screen opened as BOZZA_NEW shows the revoke text.
        binding.buttonComfirm.text = when (args.navType) {
            MavNavType.NEW -> viewModel.formatLabel(getString(R.string.mav_dettaglio_conferma_btn))
            MavNavType.REVOKE -> viewModel.formatLabel(getString(R.string.mav_dettaglio_conferma_btn))
            MavNavType.BOZZA_NEW -> viewModel.formatLabel(getString(R.string.mav_dettaglio_revoca_btn))
            MavNavType.BOZZA_REVOKE -> viewModel.formatLabel(getString(R.string.mav_dettaglio_conferma_btn))
            MavNavType.DETAIL -> viewModel.formatLabel(getString(R.string.mav_dettaglio_revoca_btn))
            else -> viewModel.formatLabel(getString(R.string.mav_dettaglio_conferma_btn))
        }
        // A fresh listener replaces the previous one on every refresh.
        val dispositiveListener = ConfirmClickListener(this)
        binding.buttonComfirm.setOnClickListener(dispositiveListener)
        // With an empty list, setActions is skipped and the section is only hidden, so any earlier
        // actions stay set on the view.
        if (ordinate.isNotEmpty()) {
            binding.itemOrdinate.setActions(ordinate)
            binding.itemOrdinate.isVisible = true
        } else {
            binding.itemOrdinate.isVisible = false
        }
        if (pagamento.isNotEmpty()) {
            binding.itemPagamento.setActions(pagamento)
            binding.itemPagamento.isVisible = true
        } else {
            binding.itemPagamento.isVisible = false
        }
        // Titles and expand/collapse labels are set on every refresh, whether or not the sections
        // are visible.
        binding.itemOrdinate.title = viewModel.formatLabel(getString(R.string.mav_dettaglio_ordinante_label))
        binding.itemOrdinate.expandeTitle = viewModel.formatLabel(getString(R.string.mav_dettaglio_mostra_piu_label))
        binding.itemOrdinate.compressTitle = viewModel.formatLabel(getString(R.string.mav_dettaglio_mostra_meno_label))
        binding.itemPagamento.title = viewModel.formatLabel(getString(R.string.mav_dettaglio_pagamento_label))
        binding.itemPagamento.expandeTitle = viewModel.formatLabel(getString(R.string.mav_dettaglio_mostra_piu_label))
        binding.itemPagamento.compressTitle = viewModel.formatLabel(getString(R.string.mav_dettaglio_mostra_meno_label))
    }

    override fun onResult(
        result: CDEsitoAutorizzazioneDisposizioneTipizzata?
    ) {
        // With no function type recorded, the whole result is ignored and nothing is reset.
        viewModel.currentFunctionType?.let {
            when (it) {
                // A null result, or one whose disposizione is not a DomainMav, only resets the
                // state. Otherwise uiMav is rebuilt from the returned mav; a receipt key marks it
                // INVIATO with the returned status and error code and deletes the local draft in
                // the view model's scope, which outlives this fragment.
                CDAutenticazioniFunctionType.PAGMAVSP -> result?.also { res ->
                    if (res.disposizione is DomainMav) {
                        val domainMav = res.disposizione as? DomainMav ?: throw IllegalStateException()
                        viewModel.uiMav = domainMav.toUIMav()
                        if (viewModel.uiMav.uiPaymentData?.chiaveQuietanza != null) {
                            viewModel.uiMav = viewModel.uiMav
                                .copy(state = CDStatoDisposizione.INVIATO, dispositiveState = UIDispositiveState(res.stato, res.codiceErrore))
                            viewModel.viewModelScope.launch { viewModel.deleteBozzaLocale() }
                        }
                        viewModel.resetTrigger.value = Unit
                    } else {
                        viewModel.resetStato()
                    }
                } ?: viewModel.resetStato()
                // Marked REVOCATO even when result is null; in that case the dispositive state
                // carries null status and code.
                CDAutenticazioniFunctionType.PAGMAVSP_ANNULLO -> {
                    viewModel.uiMav = viewModel.uiMav
                        .copy(state = CDStatoDisposizione.REVOCATO, dispositiveState = UIDispositiveState(result?.stato, result?.codiceErrore))
                    viewModel.resetTrigger.value = Unit
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Cleared so a later callback without a new function type is ignored; an unhandled
            // type throws before reaching this line.
            viewModel.currentFunctionType = null
        }
    }

    /**
     * Keeps the current mav but records a KO state with the exception message, or an empty string
     * when there is none, before resetting; currentFunctionType is left as it was.
     */
    override fun onError(exception: Exception) {
        viewModel.uiMav = viewModel.uiMav.copy(
            dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, exception.message ?: "")
        )
        viewModel.resetStato()
    }
}
