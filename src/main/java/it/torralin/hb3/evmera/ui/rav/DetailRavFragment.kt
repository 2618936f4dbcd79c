/*
 * Drives the detail screen of a RAV disposition, for viewing it, confirming a new one, authorizing
 * it or revoking it, depending on args.navType. It shares a FormRavViewModel scoped to the rav
 * navigation graph, sets the toolbar and back behaviour per nav type, and fills a confirm button
 * and two expandable sections from view model data. View model errors may open authentication
 * dialogs. Authorization outcomes come back through onResult and onError, which rewrite
 * viewModel.rav and emit resetEvent, observed by ResetEventObserver.
 */
package it.torralin.hb3.evmera.ui.rav

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.domain.models.rav.DomainRav
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.binding.FragmentDetailRavBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.core.base.ui.feature.rav.ButtonClickListener
import app.core.base.ui.feature.rav.RavBaseFragment
import app.core.base.ui.feature.rav.RavNavArgs
import app.core.base.ui.feature.rav.ResetEventObserver
import app.core.base.ui.feature.rav.StateObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.launch
import shared.mapping.rav.toUIRav

internal class DetailRavFragment : RavBaseFragment(R.layout.fragment_detail_rav),
    ActivationResultListener {

    /**
     * Scoped to the R.id.rav graph, so every fragment in that graph gets the same instance and
     * sees the same rav state.
     */
    override val viewModel by navGraphViewModels<FormRavViewModel>(R.id.rav) { defaultViewModelProviderFactory }
    internal val args: RavNavArgs by navArgs()

    /**
     * Assigned at the start of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetailRavBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailRavBinding.bind(view)

        // Each callback opens its dialog only when createAuthMode returns a non-null mode. Host
        // errors from the plain auth dialog go to onAuthHostError, and a successful DP310
        // activation goes to onPerformAuthActivationSuccess.
        viewModel.errorLiveData.observe(viewLifecycleOwner, handleError(
            activity = requireActivity(),
            onOpenAuthModal = { authType ->
                viewModel.createAuthMode(authType)?.also { mode ->
                    openAuthDialogFragment(attachedFragment = this,
                        authMode = mode,
                        onHostError = viewModel::onAuthHostError)
                }
            },
            onPerformAuthActivation = { authType ->
                viewModel.createAuthMode(authType)?.also { mode ->
                    openDP310DispositiveAuthDialogFragment(attachedFragment = this,
                        authMode = mode,
                        onSuccess = viewModel::onPerformAuthActivationSuccess)
                }
            }
        ))

        // Resolved once and reused as the toolbar title by every nav type branch.
        val toolbarTitle = viewModel.resolveText(getString(R.string.rav_camera_titolo_nav))

        when (args.navType) {
            // Reloads the flow and rebuilds the sections on each emission, so they show the
            // freshly loaded data. Back returns to the navigation root instead of the previous
            // screen.
            RavNavType.DETAIL -> {
                viewModel.startRavFlow(null)
                    .observe(viewLifecycleOwner) {
                        viewModel.finishFlow()
                        setupViews()
                    }
                setupToolbarAndSystemBackWithAction(this, toolbarTitle) { goBackToNavigationRoot() }
            }

            // Shows data already in the shared view model without reloading; back uses the default
            // action.
            RavNavType.NEW -> {
                setupToolbarAndSystemBackWithDefaultAction(this, toolbarTitle)
            }

            RavNavType.REVOKE -> {
                viewModel.startRavFlow(null)
                    .observe(viewLifecycleOwner) {
                        viewModel.finishFlow()
                        setupViews()
                    }
                setupToolbarAndSystemBackWithAction(this, toolbarTitle) { goBackToNavigationRoot() }
            }

            // Back returns to the navigation root, but no reload is started.
            RavNavType.AUTHORIZE -> {
                setupToolbarAndSystemBackWithAction(this, toolbarTitle) { goBackToNavigationRoot() }
            }

            RavNavType.REVOKE_FROM_RESULT -> {
                setupToolbarAndSystemBackWithDefaultAction(this, toolbarTitle)
            }
        }

        // Runs for every nav type. In DETAIL and REVOKE the views are therefore built once from
        // current data and again when the flow emits.
        setupViews()
        viewModel.resetEventLive.observe(viewLifecycleOwner, ResetEventObserver(this))
        viewModel.uiStateLive.observe(viewLifecycleOwner, StateObserver(this))
    }

    private fun setupViews() {
        val beneficiaryDetails = viewModel.buildBeneficiaryDetails()
        val ravDetails = viewModel.buildRavDetails()
        with(binding) {
            // The button is hidden only in DETAIL; for that case the else branch below sets its
            // text to null.
            buttonComfirm.isGone = args.navType == RavNavType.DETAIL
            buttonComfirm.text = when (args.navType) {
                RavNavType.REVOKE, RavNavType.REVOKE_FROM_RESULT ->
                    viewModel.resolveText(getString(R.string.rav_dettaglio_revoca_btn))

                RavNavType.NEW, RavNavType.AUTHORIZE ->
                    viewModel.resolveText(getString(R.string.rav_dettaglio_conferma_btn))

                else -> null
            }
            // The click handling is delegated to ButtonClickListener bound to this fragment.
            buttonComfirm.setOnClickListener(ButtonClickListener(this@DetailRavFragment))
            // An empty list hides the section, though its titles below are still set; a non-empty
            // list re-shows it, so repeated calls stay consistent.
            if (beneficiaryDetails.isNotEmpty()) {
                itemOrdinate.setActions(beneficiaryDetails)
                itemOrdinate.isGone = false
            } else {
                itemOrdinate.isGone = true
            }
            if (ravDetails.isNotEmpty()) {
                itemPagamento.setActions(ravDetails)
                itemPagamento.isGone = false
            } else {
                itemPagamento.isGone = true
            }
            itemOrdinate.title = viewModel.resolveText(getString(R.string.rav_dettaglio_ordinante_label))
            itemOrdinate.expandeTitle =
                viewModel.resolveText(getString(R.string.rav_dettaglio_mostra_piu_label))
            itemOrdinate.compressTitle =
                viewModel.resolveText(getString(R.string.rav_dettaglio_mostra_meno_label))

            itemPagamento.title = viewModel.resolveText(getString(R.string.rav_dettaglio_pagamento_label))
            itemPagamento.expandeTitle =
                viewModel.resolveText(getString(R.string.rav_dettaglio_mostra_piu_label))
            itemPagamento.compressTitle =
                viewModel.resolveText(getString(R.string.rav_dettaglio_mostra_meno_label))
        }
    }

    /**
     * Marks the disposition as failed with the exception message, or an empty string if the
     * message is null, then resets the authorization status.
     */
    override fun onError(exception: Exception) {
        with(viewModel) {
            rav = rav.copy(
                dispositiveState = UIDispositiveState(
                    CDStato.kO,
                    exception.message.orEmpty(),
                )
            )
            resetAuthorizationStatus()
        }
    }

    /**
     * Does nothing when currentFunctionType is null; otherwise the outcome is applied to rav
     * according to the operation that started the authorization.
     */
    override fun onResult(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        with(viewModel) {
            currentFunctionType?.let {
                when (it) {
                    CDAutenticazioniFunctionType.PAGRAVSP -> {
                        // A null esito, or one carrying another disposition type, only resets the
                        // authorization status and leaves rav unchanged.
                        if (esito?.disposizione is DomainRav) {
                            val disposizione =
                                esito.disposizione as? DomainRav ?: throw IllegalStateException()
                            // Rebuilds rav from the returned disposition, then overlays the sent
                            // state, the esito status and error code, and the payment identifiers.
                            // For example, a bulletinCode of 42 becomes entryProgressive "42"; any
                            // null along the chain leaves the field null.
                            rav = disposizione.toUIRav()
                            val paymentId =
                                disposizione.dispositionDetail?.paymentDetails?.sectionCode
                            val paymentProgressive =
                                disposizione.dispositionDetail?.paymentDetails?.bulletinCode?.toString()
                            rav = rav.copy(
                                state = CDStatoDisposizione.INVIATO,
                                dispositiveState = UIDispositiveState(
                                    esito.stato,
                                    esito.codiceErrore
                                ),
                                entryYear = paymentId,
                                entryProgressive = paymentProgressive
                            )
                            // The save runs in viewModelScope, so it can outlive this view;
                            // resetEvent fires right away without waiting for it.
                            viewModelScope.launch { saveRav() }
                            resetEvent.value = Unit
                        } else {
                            resetAuthorizationStatus()
                        }
                    }

                    // Marks rav as revoked without checking the disposition type; a null esito
                    // gives a null status and error code.
                    CDAutenticazioniFunctionType.PAGRAVSP_ANNULLO -> {
                        rav = rav.copy(
                            state = CDStatoDisposizione.REVOCATO,
                            dispositiveState =
                            UIDispositiveState(
                                esito?.stato,
                                esito?.codiceErrore
                            )
                        )
                        resetEvent.value = Unit
                    }

                    else -> {
                        // Any other function type throws, and currentFunctionType is then left
                        // set.
                        throw IllegalArgumentException("Operation not handled")
                    }
                }
                // Cleared only after a handled branch, so a repeated onResult with no new
                // operation is ignored.
                currentFunctionType = null
            }
        }
    }
}
