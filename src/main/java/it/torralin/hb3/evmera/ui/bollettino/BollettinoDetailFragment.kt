/*
 * Shows the detail screen for a single bollettino and runs its confirm or revoke actions. The
 * toolbar title comes from the tipologia, and navArgs.navType sets the back behaviour, the button
 * label and the click action. The expandable sections are filled from lists that the view model
 * builds. The view model is scoped to the R.id.bollettino navigation graph, so fragments in that
 * graph share its state, including currentBollettino and functionType. As an
 * ActivationResultListener, the fragment gets authorization outcomes in onResult or onError and
 * writes them back into currentBollettino.
 */
package it.torralin.hb3.evmera.ui.bollettino

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.main.core.data.models.bollettino.BollettinoDataModel
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.main.core.ui.databinding.FragmentBollettinoDetailBinding
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.fragment.BaseFragment
import app.bollettino.base.BollettinoNavArgs
import app.main.core.ui.features.bollettino.ClearEventObserver
import app.main.core.ui.features.bollettino.DealEventObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import kotlinx.coroutines.launch
import shared.ui.mappers.toUIModel

/**
 * onResult does nothing unless viewModel.functionType is non-null, and it sets it back to null
 * once handled, so each pending operation is processed once.
 */
class BollettinoDetailFragment : BaseFragment(R.layout.fragment_bollettino_detail),
        ActivationResultListener {

    /**
     * Assigned in onViewCreated; calling updateViews before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBollettinoDetailBinding

    //viewmodels
    override val viewModel: BollettinoViewModel by navGraphViewModels(R.id.bollettino) { defaultViewModelProviderFactory }

    /**
     * Read lazily from the fragment arguments; every branch on navType in this class depends on
     * it.
     */
    val navArgs: BollettinoNavArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must happen before updateViews, which reads binding for every section and the button.
        binding = FragmentBollettinoDetailBinding.bind(view)

        //observe data
        with(viewModel) {
            // CDTipologia.bIANCO gets the bianco navigation title; any other tipologia, including
            // null, gets the premarcato one.
            val title = if (viewModel.tipologia == CDTipologia.bIANCO) {
                toDisplayText(getString(R.string.bollettino_dettaglio_bianco_titolo_nav))
            } else {
                toDisplayText(getString(R.string.bollettino_dettaglio_premarcato_titolo_nav))
            }

            // NEW and REVOKE_FROM_RESULT keep the default back action, while DETAIL, REVOKE and
            // AUTHORIZE send both toolbar back and system back to the navigation root.
            when (navArgs.navType) {
                BollettinoNavType.NEW, BollettinoNavType.REVOKE_FROM_RESULT -> setupToolbarAndSystemBackWithDefaultAction(
                        this@BollettinoDetailFragment, title)
                BollettinoNavType.DETAIL, BollettinoNavType.REVOKE, BollettinoNavType.AUTHORIZE -> setupToolbarAndSystemBackWithAction(
                        this@BollettinoDetailFragment,
                        title) { this@BollettinoDetailFragment.goBackToNavigationRoot() }
            }

            // First render uses whatever the shared view model already holds; for DETAIL and
            // REVOKE it is redrawn once loading finishes.
            updateViews()

            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and registered again on recreation without piling up.
            clearEvent.observe(
                    viewLifecycleOwner,
                    ClearEventObserver(this@BollettinoDetailFragment)
            )

            dealEvent.observe(viewLifecycleOwner, DealEventObserver(this@BollettinoDetailFragment))
            pdfBytes.observe(viewLifecycleOwner, app.bollettino.base.BollettinoObserver(this@BollettinoDetailFragment))

            // Retry calls refreshData again; dismiss leaves the flow by going back to the
            // navigation root.
            errorLiveData().observe(viewLifecycleOwner, handleError(
                    requireActivity(),
                    onRetry = { refreshData() },
                    onDismiss = { this@BollettinoDetailFragment.goBackToNavigationRoot() }
            ))

            refreshData()

            // Only DETAIL and REVOKE load an existing bollettino; mark() runs before the load
            // starts.
            if (navArgs.navType == BollettinoNavType.DETAIL || navArgs.navType == BollettinoNavType.REVOKE) {
                with(viewModel) {
                    mark()
                }
                // The liveData builder calls loadBollettinoData only once the view lifecycle is
                // active, and the emitted Boolean is ignored: the screen is redrawn whether it is
                // true or false.
                liveData<Boolean> { emit(viewModel.loadBollettinoData()) }
                        .observe(viewLifecycleOwner,
                                 Observer<Boolean> { this@BollettinoDetailFragment.updateViews() })
            }
        }
    }

    /**
     * The exception message becomes the dispositive state, with an empty string when the message
     * is null, and then the pending authorization is cleared.
     */
    override fun onError(e: Exception) {
        with(viewModel) {
            currentBollettino = currentBollettino.copy(
                    dispositiveState = UIDispositiveState(
                            null, e.message ?: ""
                    )
            )

            clearAuthorization()
        }
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        with(viewModel) {
            // Returns early when no operation is pending, so functionType stays null and nothing
            // changes.
            val type = functionType ?: return
            // CDAutenticazioniFunctionType entries are matched by position: 10 revokes, 9 sends
            when (type.ordinal) {
                10 -> {
                    currentBollettino = currentBollettino.copy(
                            state = CDStatoDisposizione.REVOCATO,
                            dispositiveState = UIDispositiveState(result?.stato,
                                                                  result?.codiceErrore)
                    )

                    // setValue must run on the main thread; the emitted Unit reaches
                    // ClearEventObserver registered in onViewCreated.
                    mutableClearEvent.setValue(Unit)
                }
                9 -> {
                    // Only a BollettinoDataModel disposition can mark the bollettino as sent; any
                    // other outcome, including a null result, clears the authorization.
                    if (result?.disposizione is BollettinoDataModel) {
                        val bollettino = result.disposizione as? BollettinoDataModel ?: throw IllegalStateException()

                        // The UI model is rebuilt from the returned disposition first, so the
                        // state override below applies to the fresh data.
                        currentBollettino = bollettino.toUIModel()

                        // With confirmationData present, the state becomes INVIATO and
                        // sendDispositive starts in viewModelScope. The clear event is emitted
                        // right away without waiting for it.
                        if (bollettino.confirmationData != null) {
                            currentBollettino = currentBollettino.copy(
                                    state = CDStatoDisposizione.INVIATO,
                                    dispositiveState = UIDispositiveState(result.stato,
                                                                          result.codiceErrore)
                            )

                            viewModelScope.launch { sendDispositive() }

                            mutableClearEvent.setValue(Unit)
                        } else {
                            clearAuthorization()
                        }
                    } else {
                        clearAuthorization()
                    }
                }
                else -> throw IllegalArgumentException("Operation not handled")
            }

            // An unhandled ordinal throws before reaching this line, leaving functionType set.
            functionType = null
        }
    }

    /**
     * Runs on every render: it builds the three detail lists, sets up the button, hides empty
     * sections, attaches the click action and sets the labels.
     */
    fun updateViews() {
        //obtain data
        val counting = viewModel.buildAccountDetails()
        val costs = viewModel.buildCostDetails()
        val billingData = viewModel.buildCcnDetails()

        //update UI fields
        when (navArgs.navType) {
            // DETAIL is the only type with no button; NEW and AUTHORIZE show the confirm label,
            // and REVOKE and REVOKE_FROM_RESULT show the revoke label.
            BollettinoNavType.DETAIL -> {
                binding?.buttonComfirm?.visibility = View.GONE
            }
            BollettinoNavType.NEW -> {
                binding?.buttonComfirm?.apply {
                    visibility = View.VISIBLE
                    text = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_conferma_btn))
                }
            }
            BollettinoNavType.REVOKE -> {
                binding?.buttonComfirm?.apply {
                    visibility = View.VISIBLE
                    text = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_revoca_btn))
                }
            }
            BollettinoNavType.AUTHORIZE -> {
                binding?.buttonComfirm?.apply {
                    visibility = View.VISIBLE
                    text = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_conferma_btn))
                }
            }
            BollettinoNavType.REVOKE_FROM_RESULT -> {
                binding?.buttonComfirm?.apply {
                    visibility = View.VISIBLE
                    text = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_revoca_btn))
                }
            }
        }

        // An empty list hides the section instead of showing it empty; the same rule applies to
        // the billing and payment sections below.
        if (counting.isNotEmpty()) {
            binding?.itemOrdinate?.setActions(counting)
        } else {
            binding?.itemOrdinate?.visibility = View.GONE
        }

        if (billingData.isNotEmpty()) {
            binding?.itemDatiBolletino?.setActions(billingData)
        } else {
            binding?.itemDatiBolletino?.visibility = View.GONE
        }

        if (costs.isNotEmpty()) {
            binding?.itemPagamento?.setActions(costs)
        } else {
            binding?.itemPagamento?.visibility = View.GONE
        }

        // Each call replaces the previous listener, so a second render does not add a second
        // action. The work runs in viewModelScope, so it continues if the view is destroyed.
        binding?.buttonComfirm?.setOnClickListener(View.OnClickListener {
            when (navArgs.navType) {
                BollettinoNavType.NEW, BollettinoNavType.AUTHORIZE -> {
                    with(viewModel) {
                        viewModelScope.launch { confirmBollettino() }
                    }
                }
                BollettinoNavType.REVOKE, BollettinoNavType.REVOKE_FROM_RESULT -> {
                    with(viewModel) {
                        viewModelScope.launch { revokeBollettino() }
                    }
                }
                else -> {
                    //nothing to do
                }
            }
        })

        //update labels
        binding?.itemOrdinate?.apply {
            // Labels are reset on every render, together with the expand and collapse captions.
            title = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_ordinante_label))
            expandeTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_piu_label))
            compressTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_meno_label))
        }
        binding?.itemPagamento?.apply {
            title = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_pagamento_label))
            expandeTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_piu_label))
            compressTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_meno_label))
        }
        binding?.itemDatiBolletino?.apply {
            title = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_dati_bollettino_label))
            expandeTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_piu_label))
            compressTitle = viewModel.toDisplayText(getString(R.string.bollettino_dettaglio_mostra_meno_label))
        }
    }
}
