/*
 * Shows the summary of a bill payment as three sections (payer, biller entity and payment
 * details), with every label taken from the shared view model's translate. The `step` navigation
 * argument picks the toolbar and back behaviour and whether the confirm button is shown. UI state
 * goes through handleError, confirm events go to ConfirmEventObserver, and button clicks go to
 * ConfirmClickListener. Authorization results from ActivationResultListener are passed straight to
 * the view model.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.databinding.FragmentCbillPagopaRiepilogoBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import unnamed.CbillPagopaAuthHandler
import unnamed.CbillPagopaNavAction

class CbillPagopaRiepilogoFragment :
    BaseCbillPagopaFragment(R.layout.fragment_cbill_pagopa_riepilogo),
    ActivationResultListener {
    /**
     * Set in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCbillPagopaRiepilogoBinding

    /**
     * Supplies `step`, which the when block in onViewCreated switches on.
     */
    private val args: CbillPagopaRiepilogoArgs by navArgs()

    // Shared across the cbillpagopa navigation graph, built with this fragment's factory.
    private val cbillPagopaViewModel: CbillPagopaViewModel by navGraphViewModels(R.id.cbillpagopa) {
        // Scoped to the graph's back stack entry, so every fragment in that graph gets the same
        // instance and its state while the graph stays on the back stack.
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout passed to the superclass constructor.
        binding = FragmentCbillPagopaRiepilogoBinding.bind(view)
        binding.cbillpagopaRiepilogoOrdinante.title =
            cbillPagopaViewModel.translate("cbillpagopa.info.ordinante.label")

        binding.cbillpagopaRiepilogoBiller.title =
            cbillPagopaViewModel.translate("cbillpagopa.info.intestazioneente.label")
        binding.cbillpagopaRiepilogoPagamento.title =
            cbillPagopaViewModel.translate("cbillpagopa.info.pagamento.label")

        val title = cbillPagopaViewModel.translate("cbillpagopa.nav.riepilogooperazione")
        // Ordinante hides the confirm button. Riepilogo and Esito both show it with the same
        // label; they differ only in the back handling.
        when (args.step) {
            CbillPagopaRiepilogoStep.Ordinante -> {
                setupToolbarAndSystemBackWithAction(
                    title,
                    CbillPagopaNavAction(1, this),
                )
                binding.cbillpagopaRiepilogoAvanti.visibility = View.GONE
            }

            CbillPagopaRiepilogoStep.Riepilogo -> {
                setupToolbarAndSystemBackWithAction(
                    title,
                    CbillPagopaNavAction(0, this),
                )
                binding.cbillpagopaRiepilogoAvanti.visibility = View.VISIBLE
                binding.cbillpagopaRiepilogoAvanti.text = cbillPagopaViewModel.translate("cbillpagopa.info.conferma.btn")
            }

            CbillPagopaRiepilogoStep.Esito -> {
                // Esito is the only step that keeps the default back action instead of a
                // CbillPagopaNavAction.
                setupToolbarAndSystemBackWithDefaultAction(
                    title,
                )
                binding.cbillpagopaRiepilogoAvanti.visibility = View.VISIBLE
                binding.cbillpagopaRiepilogoAvanti.text = cbillPagopaViewModel.translate("cbillpagopa.info.conferma.btn")
            }
        }

        binding.cbillpagopaRiepilogoOrdinante.expandeTitle =
            cbillPagopaViewModel.translate("cbillpagopa.info.mostrapiu.label")
        binding.cbillpagopaRiepilogoOrdinante.compressTitle =
            cbillPagopaViewModel.translate("cbillpagopa.info.mostrameno.label")
        binding.cbillpagopaRiepilogoPagamento.expandeTitle =
            cbillPagopaViewModel.translate("cbillpagopa.info.mostrapiu.label")
        binding.cbillpagopaRiepilogoPagamento.compressTitle =
            cbillPagopaViewModel.translate("cbillpagopa.info.mostrameno.label")

        // Captured once and reused for the error handler and for building the invoice details.
        val activity = requireActivity()
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-registered when it is recreated.
        cbillPagopaViewModel.uiState.observe(
            viewLifecycleOwner,
            handleError(
                activity,
                onResend = CbillPagopaAuthHandler(0, this),
                onTerminate = CbillPagopaAuthHandler(1, this),
            ),
        )

        cbillPagopaViewModel.confirmEventData.observe(
            viewLifecycleOwner,
            ConfirmEventObserver(this),
        )

        // Section contents are built once per view creation. Nothing here rebuilds them when
        // uiState changes.
        binding.cbillpagopaRiepilogoOrdinante.setActions(cbillPagopaViewModel.buildOrdinanteDetails())
        binding.cbillpagopaRiepilogoBiller.setActions(cbillPagopaViewModel.buildEntityDetails())
        binding.cbillpagopaRiepilogoPagamento.setActions(cbillPagopaViewModel.buildInvoiceDetails(activity))

        binding.cbillpagopaRiepilogoAvanti.setOnClickListener(ConfirmClickListener(this))
    }

    /**
     * The outcome may be null and is forwarded unchanged.
     */
    override fun onEsitoReceived(esitoAutorizzazione: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        cbillPagopaViewModel.handleEsitoReceived(esitoAutorizzazione)
    }
    override fun onPaymentError(e: Exception) {
        // An exception with no message is reported as an empty string.
        cbillPagopaViewModel.handlePaymentError(e.message ?: "")
    }
}
