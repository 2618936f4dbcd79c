/*
 * Shows the summary screen of a bollettino freccia payment and, depending on the navType argument,
 * offers a confirm or revoke button or a read-only receipt. onViewCreated binds the layout, sets
 * the back behaviour, fills the sections through updateUi and subscribes to the view model's
 * reset, PDF, authorization-request, error and loading streams. The view model is scoped to the
 * bollettino_freccia navigation graph, so its uiFreccia and functionType are shared with the
 * graph's other screens. onAuthorizationResult and showError rewrite that shared state when the
 * signer answers, and clear or cancel the pending authorization.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.launch
import app.core.client.ui.features.authorization.ActivationResultListener
import app.core.client.ui.features.bollettino.BaseDetailFragment
import app.core.client.ui.features.bollettino.BollettinoFrecciaDetailArgs
import app.core.client.ui.features.bollettino.PdfBytesObserver
import app.core.client.ui.features.bollettino.ResetSignalObserver
import app.core.client.ui.databinding.FragmentBollettinoFrecciaDetailBinding
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.core.client.data.models.bollettino.TypedAuthorizationResult
import shared.helpers.ext.bindLoading
import shared.helpers.ext.toUIBollettinoFreccia
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import app.core.client.ui.features.bollettino.AuthRequestObserver

class BollettinoFrecciaDetailFragment : BaseDetailFragment(R.layout.fragment_bollettino_freccia_detail),
			ActivationResultListener {

		private lateinit var binding: FragmentBollettinoFrecciaDetailBinding

		val args by navArgs<BollettinoFrecciaDetailArgs>()
		/**
		 * One instance lives for the whole R.id.bollettino_freccia graph, so values set on earlier
		 * screens are still present here.
		 */
		val viewModel: BollettinoFrecciaViewModel by navGraphViewModels(R.id.bollettino_freccia) { defaultViewModelProviderFactory }

				/**
				 * Activity-scoped; only lastOffersTime is read, and it goes to findAccountName in
				 * updateUi.
				 */
				private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

				// Must be assigned before updateUi runs, since updateUi reads binding and lateinit
				// would throw if it were still unset.
				binding = FragmentBollettinoFrecciaDetailBinding.bind(view)

        // Toolbar setup
        viewModel.translate(getString(R.string.bollettino_freccia_nav_riepilogo_operazione)).run {
            // DETAIL and EXEC keep the default back action, while CONFIRM, REVOKE and RECEIPT send
            // back to the navigation root; any other nav type gets no toolbar setup. Inside run,
            // this is the translated title.
            when (args.navType) {
								BollettinoFrecciaViewModel.BollettinoFrecciaNavType.DETAIL,
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.EXEC -> {
                    setupToolbarAndSystemBackWithDefaultAction(this@BollettinoFrecciaDetailFragment, this)
                }
								BollettinoFrecciaViewModel.BollettinoFrecciaNavType.CONFIRM,
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE,
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.RECEIPT -> {
                    setupToolbarAndSystemBackWithAction(this@BollettinoFrecciaDetailFragment, this) { goBackToNavigationRoot() }
                }
                else -> {}
            }
        }

        // First draw uses whatever the shared view model already holds; DETAIL and REVOKE redraw
        // once accounts arrive.
        updateUi()


        viewModel.resetSignalLive.observe(viewLifecycleOwner, ResetSignalObserver(this))
        viewModel.pdfBytesLive.observe(viewLifecycleOwner, PdfBytesObserver(this))
        viewModel.authTypeEvent.observe(viewLifecycleOwner, AuthRequestObserver(this))
        // On an error dialog, confirm retries the pending step (submitAction for CONFIRM,
        // confirmAction for REVOKE, nothing otherwise) and dismiss returns to the navigation root.
        viewModel
            .stateLive()
            .observe(viewLifecycleOwner, requireActivity().handleError(onConfirm = {
								when (args.navType) {
										BollettinoFrecciaViewModel.BollettinoFrecciaNavType.CONFIRM -> {
                    viewModel.submitAction()
										}
										BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE -> {
                        viewModel.confirmAction()
										}
                    else -> {}
                }
            }, onDismiss = { goBackToNavigationRoot() }))

				viewModel.bindLoading(viewModel.frecciaLoading)

		        // Only DETAIL and REVOKE fetch details; other nav types rely on data already in
		        // the graph-scoped view model. Every emission of accountsStateLive redraws the
		        // whole screen.
		        if (args.navType == BollettinoFrecciaViewModel.BollettinoFrecciaNavType.DETAIL || args.navType == BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE) {
            viewModel.loadDetails().also {
                viewModel.accountsStateLive.observe(viewLifecycleOwner) {
                    updateUi()
                }
            }
        }
    }

        /**
         * Does nothing when functionType is null; an unexpected function type throws before
         * functionType is cleared.
         */
        override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.functionType?.let {
            when (it) {
                CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA -> {
                    // A null result or a disposizione of another type falls through to
                    // cancelAuthorization.
                    if (result?.disposizione is TypedAuthorizationResult) {
                        val info = (result?.disposizione as? TypedAuthorizationResult) ?: throw IllegalStateException()
                        val freccia = info.toUIBollettinoFreccia()
                        // Assigned before the resultData check, so uiFreccia holds the converted
                        // result even on the cancel path.
                        viewModel.uiFreccia = freccia
                        // With resultData present the disposition is marked INVIATO and tagged
                        // with the signer's stato and codiceErrore before being sent.
                        if (info.details?.resultData != null) {
                            viewModel.uiFreccia = freccia.copy(
															stato = CDStatoDisposizione.INVIATO,
                                    stateFromSigner = UIDispositiveState(
                                            result?.stato,
                                            result?.codiceErrore
                                    )
														)
														// sendDisposition runs in viewModelScope, so it
														// outlives this view; the reset signal is emitted at
														// once, without waiting for the send to finish.
														viewModel.viewModelScope.launch { viewModel.sendDisposition() }
														viewModel.resetSignal.value = Unit
                        } else {
                            viewModel.cancelAuthorization()
                        }
                    } else {
                        viewModel.cancelAuthorization()
                    }
                }

                // Revocation only marks the shared uiFreccia REVOCATO with the signer's state and
                // emits the reset signal; it sends nothing here.
                CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA_ANNULLO -> {
                    viewModel.uiFreccia = viewModel.uiFreccia.copy(
																stato = CDStatoDisposizione.REVOCATO,
                                stateFromSigner = UIDispositiveState(
                                        result?.stato,
                                        result?.codiceErrore
                                )
                    )
                    viewModel.resetSignal.value = Unit
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }
            // Cleared so a repeated callback is ignored by the let guard above.
            viewModel.functionType = null
        }
    }

		/**
		 * Keeps the rest of uiFreccia, stores the exception message as signer error code with a
		 * null state (an empty string when the message is null), then cancels the authorization.
		 */
		override fun showError(e: Exception) {
        viewModel.uiFreccia = viewModel.uiFreccia.copy(
												stateFromSigner = UIDispositiveState(
                        null, e.message ?: ""
                )
        )
        viewModel.cancelAuthorization()
    }

    fun updateUi() {

        binding.apply {

            // accoutnName feeds buildPaymentDetails; the list in double fills the bollettino-data
            // section, detailsList the ordinante section and importoDetailsList the payment
            // section.
            val accoutnName = viewModel.findAccountName(mainViewModel.lastOffersTime)
            val detailsList = viewModel.getIbanDetails()
            val importoDetailsList = viewModel.getAmountDetails()
            val double = viewModel.buildPaymentDetails(accoutnName)

            // RECEIPT hides the button; EXEC and CONFIRM label it confirm, REVOKE and DETAIL label
            // it revoke. Other nav types leave the button as the layout defines it.
            when (args.navType) {
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.RECEIPT -> {
                    buttonComfirm.isVisible = false
                }

                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.EXEC,
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.CONFIRM -> {
                    buttonComfirm.isVisible = true
                    buttonComfirm.text = viewModel.translate(getString(R.string.bollettino_freccia_info_conferma_label))
                }

                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE,
                BollettinoFrecciaViewModel.BollettinoFrecciaNavType.DETAIL -> {
                    buttonComfirm.isVisible = true
                    buttonComfirm.text = viewModel.translate(getString(R.string.bollettino_freccia_info_revoca_btn))
                }
                else -> {
                }
            }


            // A section is filled only when its list has rows and is hidden when it is empty, so
            // an empty list leaves any earlier rows in place but invisible.
            if (detailsList.isNotEmpty())
                itemOrdinate.setActions(detailsList)
            itemOrdinate.isVisible = detailsList.isNotEmpty()

            if (double.isNotEmpty())
                itemDatiBolletino.setActions(double)
            itemDatiBolletino.isVisible = double.isNotEmpty()
            
            itemPagamento.apply {
                if (importoDetailsList.isNotEmpty()) setActions(importoDetailsList)
                isVisible = importoDetailsList.isNotEmpty()
            }



            // Re-registered on every updateUi call, replacing the previous listener; the actions
            // match the labels set above, submitAction for EXEC and CONFIRM and confirmAction for
            // REVOKE and DETAIL.
            buttonComfirm.setOnClickListener {
                when (args.navType) {
										BollettinoFrecciaViewModel.BollettinoFrecciaNavType.EXEC,
										BollettinoFrecciaViewModel.BollettinoFrecciaNavType.CONFIRM  -> {
                        viewModel.submitAction()
                    }
										BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE,
                    BollettinoFrecciaViewModel.BollettinoFrecciaNavType.DETAIL -> {
                        viewModel.confirmAction()
                    }
                    else -> {}
                }
            }


            // Section titles and the show-more and show-less labels are translated again on every
            // redraw.
            itemOrdinate.title = viewModel.translate(getString(R.string.bollettino_freccia_info_ordinante_sectiontitle))
            itemPagamento.title = viewModel.translate(getString(R.string.bollettino_freccia_info_pagamento_sectiontitle))
            itemPagamento.setExpandeTitle(viewModel.translate(getString(R.string.bollettino_freccia_info_mostra_piu_btn)))
            itemPagamento.setCompressTitle(viewModel.translate(getString(R.string.bollettino_freccia_info_mostra_meno_btn)))

            itemDatiBolletino.title = viewModel.translate(getString(R.string.bollettino_freccia_info_dati_del_bollettino_sectiontitle))
            itemDatiBolletino.setExpandeTitle(viewModel.translate(getString(R.string.bollettino_freccia_info_mostra_piu_btn)))
            itemDatiBolletino.setCompressTitle(viewModel.translate(getString(R.string.bollettino_freccia_info_mostra_meno_btn)))

        }

    }
}
