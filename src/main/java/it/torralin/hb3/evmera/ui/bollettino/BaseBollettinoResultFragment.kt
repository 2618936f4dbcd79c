/*
 * Shows the outcome screen after a bollettino operation and offers the user follow-up actions. All
 * data comes from a BollettinoViewModel that lives in the view model store of the bollettino back
 * stack entry, so this screen reads the same currentBollettino that earlier screens filled in.
 * onViewCreated runs one pass in this order: it binds the layout, sets up toolbar and back
 * navigation, sets the OK and KO texts, builds the action list from the disposition state, fills
 * the detail sections and receipt fields, and then starts observing the view model. Everything
 * except the two observers is set once per view creation.
 */
package it.torralin.hb3.evmera.ui.bollettino

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bollettino.base.ActionClickListener
import app.bollettino.base.BaseBollettinoFragment
import app.bollettino.base.BollettinoObserver
import app.bollettino.base.BollettinoResultArgs
import app.bollettino.base.ModelCallback
import app.data.repositories.DateUtils
import app.ui.binding.FragmentBollettinoResultBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia

abstract class BaseBollettinoResultFragment : BaseBollettinoFragment(R.layout.fragment_bollettino_result) {
    /**
     * Navigation arguments for this destination; only isRevoca is read here, and it decides the
     * success title.
     */
    private val args: BollettinoResultArgs by navArgs()
    /**
     * The view model store is taken from the R.id.bollettino entry, so the view model outlives
     * this fragment and is shared with other destinations that use the same entry.
     * getBackStackEntry throws if that id is not on the back stack, so this screen must be reached
     * from inside that graph.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.bollettino)
    }
    /**
     * The store comes from the bollettino entry, but the factory is this fragment's default one.
     * The first access triggers backStackEntry, so it needs a live NavController.
     */
    val viewModel: BollettinoViewModel by createViewModelLazy(
        BollettinoViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )
    /**
     * Assigned at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBollettinoResultBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBollettinoResultBinding.bind(view)

        // The title depends only on tipologia: bIANCO gets its own title, and every other type,
        // including null, gets the premarcato title.
        val toolbarTitle = if (viewModel.tipologia == CDTipologia.bIANCO) {
            getString(R.string.bollettino_risultato_bianco_titolo_nav)
        } else {
            getString(R.string.bollettino_risultato_premarcato_titolo_nav)
        }
        setupToolbarBackWithAction(viewModel.toStyledText(toolbarTitle)) {
            goBackToNavigationRoot()
        }

        // After a payment or a revocation (reached from the detail), system back also returns to
        // the navigation root; after a draft is saved it goes back to the form. The toolbar back
        // action above always returns to the navigation root.
        val afterAuthorisation = findNavController().previousBackStackEntry?.destination?.id == R.id.navigation_bollettino_detail
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // When it is registered disabled (afterAuthorisation false), the dispatcher falls through
        // to the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, afterAuthorisation) {
            goBackToNavigationRoot()
        }

        // Called before any field of currentBollettino is read below.
        viewModel.refreshData()
        // The revocation check comes first, so a revocation shows the revoked label for any
        // tipologia. For example, isRevoca true with tipologia bIANCO yields the revoked text, not
        // the bianco one.
        val resultOkRes = if (args.isRevoca) {
            R.string.bollettino_risultato_bollettino_revocato_con_successo_label
        } else {
            if (viewModel.tipologia == CDTipologia.bIANCO) {
                R.string.bollettino_risultato_bianco_effettuato_correttamente_label
            } else {
                R.string.bollettino_risultato_premarcato_effettuato_correttamente_label
            }
        }
        binding.resultView.titleTextOk = viewModel.toStyledText(getString(resultOkRes))
        binding.resultView.subTitleTextOk = (
            viewModel.toStyledText(
                getString(
                    R.string.bollettino_risultato_la_banca_ha_preso_in_carico_la_richiesta_label,
                ),
            )
        )

        binding.resultView.titleTextKo = (
            viewModel.toStyledText(
                getString(
                    R.string.bollettino_risultato_impossibile_eseguire_il_bollettino_label,
                ),
            )
        )

        // The KO subtitle comes from getUnsuccessfulMessage, using the current dispositive state
        // and a generic fallback string. ModelCallback wraps the view model for that helper.
        binding.resultView.subTitleTextKo = (
            getUnsuccessfulMessage(
                viewModel.currentBollettino.dispositiveState,
                getString(R.string.bollettino_risultato_non_e_stato_possibile_esseguire_loperazione_richiesta_label),
                ModelCallback(viewModel),
            )
        )

        // Only an authState equal to oK marks the result as successful. Any other value leaves
        // success false, so the KO texts set above apply.
        binding.resultView.success = (
            viewModel.currentBollettino.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        )
        binding.actionsView.setTitle(viewModel.toStyledText(getString(R.string.bollettino_risultato_cosa_vuoi_fare_ora_label)))

        // stato may be null; the safe call then yields a null ordinal, which falls into the else
        // branch and leaves the action list empty.
        val stato = viewModel.currentBollettino.statoDisposizione
        // Compared with == true below, so a null isRevoca behaves like false.
        val isRevoca = viewModel.currentBollettino.isRevoca
        // Used as a transparent placeholder wherever a drawable cannot be loaded, so every action
        // has an image.
        val emptyIcon = ColorDrawable(Color.TRANSPARENT)
        // The order of add calls is the order passed to setActions. Each actionValue is one of the
        // BollettinoResultActions integers handed to ActionClickListener.
        val list = mutableListOf<CDSMultipleActions.Action>().apply {
            // The available actions depend on the position of the state in CDStatoDisposizione
            when (stato?.ordinal) {
                // Three actions: new, repeat and home. Reordering the CDStatoDisposizione
                // constants changes which branch a state reaches.
                2 -> {
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_nuovo_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_status_add_plus,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.NEW.value,
                        ),
                    )

                    // The retry wording is used only when both the message equals
                    // "errore.A_TRANSAZIONE_RIFIUTATA" and the user schema is "SDB". If either
                    // differs, the repeat wording is used; both cases still send RETRY. This label
                    // goes through resourceProvider rather than the fragment's getString.
                    val repeatRes =
                        if (viewModel.currentBollettino.dispositiveState.message == "errore.A_TRANSAZIONE_RIFIUTATA" &&
                            viewModel.getUserSchemaUseCase.schema() == "SDB"
                        ) {
                            R.string.bollettino_risultato_riprova_label
                        } else {
                            R.string.bollettino_risultato_ripeti_label
                        }
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(viewModel.resourceProvider.getString(repeatRes)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_reload__repeat__arrows__loading,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.RETRY.value,
                        ),
                    )
                    add(
                        getBackToHomeActionItem(
                            viewModel.toStyledText(getString(R.string.bollettino_info_home_btn)),
                            BollettinoResultActions.HOME.value,
                        ),
                    )
                }
                // The only branch that offers the SHARE action. It adds four actions, plus a
                // fifth, REVOKE, at the end when isRevoca is true.
                4 -> {
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_nuovo_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_status_add_plus,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.NEW.value,
                        ),
                    )
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_ripeti_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_reload__repeat__arrows__loading,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.RETRY.value,
                        ),
                    )
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_quietanza_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_share_2,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.SHARE.value,
                        ),
                    )
                    add(
                        getBackToHomeActionItem(
                            viewModel.toStyledText(getString(R.string.bollettino_info_home_btn)),
                            BollettinoResultActions.HOME.value,
                        ),
                    )
                    if (isRevoca == true) {
                        add(
                            CDSMultipleActions.Action(
                                value = viewModel.toStyledText(getString(R.string.bollettino_risultato_revoca_label)),
                                image = AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_backward__rearward__back__remove,
                                ) ?: emptyIcon,
                                hasSwitch = false,
                                actionValue = BollettinoResultActions.REVOKE.value,
                            ),
                        )
                    }
                }
                // Same three actions as the ordinal 2 branch, but the repeat label is always the
                // plain one, with no message or schema check.
                6 -> {
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_nuovo_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_status_add_plus,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.NEW.value,
                        ),
                    )
                    add(
                        CDSMultipleActions.Action(
                            value = viewModel.toStyledText(getString(R.string.bollettino_risultato_ripeti_label)),
                            image = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.ic_reload__repeat__arrows__loading,
                            ) ?: emptyIcon,
                            hasSwitch = false,
                            actionValue = BollettinoResultActions.RETRY.value,
                        ),
                    )
                    add(
                        getBackToHomeActionItem(
                            viewModel.toStyledText(getString(R.string.bollettino_info_home_btn)),
                            BollettinoResultActions.HOME.value,
                        ),
                    )
                }
                else -> {
                }
            }
        }

        // The list may be empty (else branch or null state); it is passed as is.
        binding.actionsView.setActions(list)
        binding.actionsView.setActionClickListener(ActionClickListener(this))

        // The operation detail block appears only for the INVIATO and REVOCATO states, including
        // after a revocation; any other or null state hides it.
        if (viewModel.currentBollettino.statoDisposizione == CDStatoDisposizione.INVIATO ||
            viewModel.currentBollettino.statoDisposizione == CDStatoDisposizione.REVOCATO
        ) {
            binding.viewDetOpp.visibility = View.VISIBLE
        } else {
            binding.viewDetOpp.visibility = View.GONE
        }

        // The title is set even when viewDetOpp is GONE, so it is ready if visibility changes.
        binding.viewDetOpp.title = (
            viewModel.toStyledText(getString(R.string.bollettino_risultato_dettaglio_operazione_label))
        )
        // Each builder's output decides whether its section is shown. An empty list hides the
        // section instead of showing an empty card.
        val accountDetailsList = viewModel.buildAccountDetails()
        val costDetailsList = viewModel.buildCostDetails()
        val ccnDetailsList = viewModel.buildCcnDetails()

        if (accountDetailsList.isNotEmpty()) {
            binding.itemOrdinate.setActions(accountDetailsList)
        } else {
            binding.itemOrdinate.visibility = View.GONE
        }

        if (costDetailsList.isNotEmpty()) {
            binding.itemPagamento.setActions(costDetailsList)
        } else {
            binding.itemPagamento.visibility = View.GONE
        }

        if (ccnDetailsList.isNotEmpty()) {
            binding.itemBolletino.setActions(ccnDetailsList)
        } else {
            binding.itemBolletino.visibility = View.GONE
        }

        // Titles are assigned whether or not the section was hidden above.
        binding.itemOrdinate.title = (viewModel.toStyledText(getString(R.string.bollettino_dettaglio_ordinante_label)))
        binding.itemPagamento.title = (viewModel.toStyledText(getString(R.string.bollettino_dettaglio_pagamento_label)))
        binding.itemBolletino.title = (viewModel.toStyledText(getString(R.string.bollettino_dettaglio_dati_bollettino_label)))

        binding.labelSezioneUfficio.text =
            viewModel.toStyledText(getString(R.string.bollettino_risultato_sezione_ufficio_postale_lable))
        binding.labelUffVirtuale.text =
            viewModel.toStyledText(getString(R.string.bollettino_risultato_ufficio_virtuale_lable))
        binding.labelCodiceUffPostale.text =
            viewModel.toStyledText(getString(R.string.bollettino_risultato_codice_ufficio_postale_lable))
        binding.labelProgressivoPagamento.text =
            viewModel.toStyledText(getString(R.string.bollettino_risultato_n_progressivo_pagato_lable))

        val quietanza = viewModel.currentBollettino.quietanza
        // With no quietanza, the three receipt fields keep whatever text the layout gives them.
        // With a quietanza, each null field becomes an empty string.
        if (quietanza != null) {
            binding.sezioneUfficio.text = quietanza.sezUffPostale ?: ""
            binding.uffVirtuale.text = quietanza.uffVirtuale ?: ""
            binding.codiceUffPostale.text = quietanza.codUffPostale ?: ""
        }
        // Set independently of quietanza; a null progressivo shows an empty string.
        binding.progressivoPagamento.text = viewModel.currentBollettino.progressivo?.toString() ?: ""

        // Errors from the view model state go to the activity's error handler, bound to the view
        // lifecycle so observation stops when the view is destroyed.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            requireActivity().handleError(),
        )
        // PDF bytes are handled by BollettinoObserver, which receives this fragment.
        viewModel.pdfBytes.observe(viewLifecycleOwner, BollettinoObserver(this))
    }

    /**
     * Integer codes carried by each action as actionValue and read back by the click listener.
     * Values must stay distinct, or two actions could not be told apart.
     */
    enum class BollettinoResultActions(val value: Int) {
        NEW(1),
        SHARE(2),
        REVOKE(3),
        RETRY(4),
        HOME(5),
    }

    companion object {
        const val ZERO = 0
    }
}
