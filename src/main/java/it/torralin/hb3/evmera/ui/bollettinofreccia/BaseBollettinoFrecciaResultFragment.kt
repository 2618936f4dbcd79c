/*
 * Shows the outcome of a bollettino freccia operation and offers follow-up actions, reading all
 * its data from a view model scoped to the bollettino_freccia navigation graph. On view creation
 * it routes the toolbar and system back to the navigation root, then fills the result banner from
 * the disposition's authorization state and the revoke flag in the arguments. It builds an action
 * list from the disposition status, fills three detail sections from lists built by the view
 * model, and hides any section whose list is empty. Error and PDF-bytes LiveData are observed
 * last, tied to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.banking.mobile.core.databinding.FragmentBollettinoFrecciaResultBinding
import app.banking.mobile.core.ui.bollettino.ActionClickListener
import app.ui.fragment.BaseFragment
import app.banking.mobile.core.ui.bollettino.BollettinoFrecciaResultArgs
import app.banking.mobile.core.ui.bollettino.ResultErrorMapper
import app.banking.mobile.core.ui.bollettino.UiStateObserver
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

abstract class BaseBollettinoFrecciaResultFragment : BaseFragment(R.layout.fragment_bollettino_freccia_result) {

	/**
	 * Assigned at the start of onViewCreated, so reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentBollettinoFrecciaResultBinding

	/**
	 * Scoped to the navigation graph, so this screen reads the same uiFreccia state that the other
	 * screens in that graph hold.
	 */
	override val viewModel: BollettinoFrecciaViewModel by navGraphViewModels(R.id.bollettino_freccia) { defaultViewModelProviderFactory }
	/**
	 * Only isRevoca is read, and it picks the success title.
	 */
	private val args by navArgs<BollettinoFrecciaResultArgs>()
	/**
	 * Activity-scoped, so lastOffersTime comes from state that lives outside this flow.
	 */
	private val mainViewModel: MainViewModel by activityViewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = FragmentBollettinoFrecciaResultBinding.bind(view)

		// Going back from the toolbar leaves the whole flow instead of returning to the previous
		// step.
		setupToolbarBackWithAction(viewModel.translate(getString(R.string.bollettino_freccia_nav_esito_operazione))) {
			goBackToNavigationRoot()
		}

		// The system back press does the same, and the callback is removed with the view
		// lifecycle.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			goBackToNavigationRoot()
		}

		viewModel.observeLoading()

		binding.resultView.run {
			// With isRevoca set, only the success title changes; the success subtitle stays the
			// same.
			titleTextOk = if (args.isRevoca) {
				viewModel.translate(getString(R.string.bollettino_freccia_info_revoca_messaggio_esito_successo_title))
			} else {
				viewModel.translate(getString(R.string.bollettino_freccia_info_messaggio_esito_successo_title))
			}
			subTitleTextOk = viewModel.translate(getString(R.string.bollettino_freccia_info_messaggio_esito_successo_text))
			titleTextKo = viewModel.translate(getString(R.string.bollettino_freccia_info_messaggio_esito_fallito_title))
			// The failure subtitle is built even on success, with the fixed string passed as the
			// default text.
			subTitleTextKo = getUnsuccessfulMessage(viewModel.uiFreccia.dispositiveState, getString(R.string.bollettino_freccia_info_messaggio_esito_fallito_text), ResultErrorMapper(viewModel))
			// success is true only when authState equals oK.
			success = viewModel.uiFreccia.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
		}

		binding.actionsView.run {
			setTitle(viewModel.translate(getString(R.string.bollettino_freccia_info_cosa_vuoi_fare_ora_sectiontitle)))

			val statoDisposizione = viewModel.uiFreccia.statoDisposizione
			val canRevoke = viewModel.uiFreccia.canRevoke()
			// Used when getDrawable returns null, so every Action is still given an icon.
			val emptyIcon = ColorDrawable(Color.TRANSPARENT)

			// Branches are keyed by the ordinal of CDStatoDisposizione
			setActions(when (statoDisposizione?.ordinal) {
				// New, retry and home actions; the retry label comes from getProperRetryLabel.
				2 -> {
					arrayListOf(
						CDSMultipleActions.Action(
							name = viewModel.translate(getString(R.string.bollettino_freccia_info_nuovo_btn)),
							icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: emptyIcon,
							false,
							value = BollettinoFrecciaResultActions.NEW.value
						),
						CDSMultipleActions.Action(
							name = viewModel.getProperRetryLabel(),
							icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
							false,
							value = BollettinoFrecciaResultActions.RETRY.value
						),
						getBackToHomeActionItem(
							viewModel.translate(getString(R.string.bollettino_freccia_info_torna_indietro_btn)),
							BollettinoFrecciaResultActions.HOME.value
						)
					)
				}
				// New, share and home are always added in that order.
				4 -> {
					arrayListOf<CDSMultipleActions.Action>().also {

						it.add(
							CDSMultipleActions.Action(
								name = viewModel.translate(getString(R.string.bollettino_freccia_info_nuovo_btn)),
								icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: emptyIcon,
								false,
								value = BollettinoFrecciaResultActions.NEW.value
							)
						)
						it.add(
							CDSMultipleActions.Action(
								name = viewModel.translate(getString(R.string.bollettino_freccia_info_condividi_btn)),
								icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
								false,
								value = BollettinoFrecciaResultActions.SHARE.value
							)
						)
						it.add(
							getBackToHomeActionItem(
								viewModel.translate(getString(R.string.bollettino_freccia_info_torna_indietro_btn)),
								BollettinoFrecciaResultActions.HOME.value
							)
						)
						// Comparing with true treats a null canRevoke the same as false, so revoke
						// is then left out; when added, it comes last.
						if (canRevoke == true) {
							it.add(
								CDSMultipleActions.Action(
									name = viewModel.translate(getString(R.string.bollettino_freccia_info_revoca_btn)),
									icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_backward__rearward__back__remove) ?: emptyIcon,
									false,
									value = BollettinoFrecciaResultActions.REVOKE.value
								)
							)
						}
					}
				}
				// Same three actions as ordinal 2, but the retry label is a fixed string.
				6 -> {
					arrayListOf(
						CDSMultipleActions.Action(
							name = viewModel.translate(getString(R.string.bollettino_freccia_info_nuovo_btn)),
							icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: emptyIcon,
							false,
							value = BollettinoFrecciaResultActions.NEW.value
						),
						CDSMultipleActions.Action(
							name = viewModel.translate(getString(R.string.bollettino_risultato_ripeti_label)),
							icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: emptyIcon,
							false,
							value = BollettinoFrecciaResultActions.RETRY.value
						),
						getBackToHomeActionItem(
							viewModel.translate(getString(R.string.bollettino_freccia_info_torna_indietro_btn)),
							BollettinoFrecciaResultActions.HOME.value
						)
					)
				}
				else -> arrayListOf()
			})
			// The listener receives this fragment; each tapped Action is told apart by its int
			// value.
			setActionClickListener(ActionClickListener(this@BaseBollettinoFrecciaResultFragment))
		}

		// This check uses the enum values themselves, not ordinals, and it is separate from the
		// action branches above, so the details card can show for a status that has no actions.
		if (viewModel.uiFreccia.statoDisposizione == CDStatoDisposizione.INVIATO || viewModel.uiFreccia.statoDisposizione == CDStatoDisposizione.REVOCATO)
			binding.viewDetOpp.visibility = View.VISIBLE else binding.viewDetOpp.visibility = View.GONE

		binding.viewDetOpp.run {
			title = viewModel.translate(getString(R.string.bollettino_freccia_info_dettagli_operazione_sectiontitle))

			// The account name depends on mainViewModel.lastOffersTime and only feeds the payment
			// section.
			val lastAccount = viewModel.findAccountName(mainViewModel.lastOffersTime)
			val infoIBAN = viewModel.buildIbanDetails()
			val infoAmount = viewModel.buildAmountDetails()
			val infoPayment = viewModel.buildPaymentDetails(lastAccount)

			// The this@ qualifier reaches the fragment's binding from inside the run block on
			// viewDetOpp; the three sections are filled even when the card is hidden.
			if (infoIBAN.isNotEmpty()) {
				this@BaseBollettinoFrecciaResultFragment.binding.itemOrdinate.setActions(infoIBAN)
			} else {
				this@BaseBollettinoFrecciaResultFragment.binding.itemOrdinate.visibility = View.GONE
			}
			if (infoAmount.isNotEmpty()) {
				this@BaseBollettinoFrecciaResultFragment.binding.itemPagamento.setActions(infoAmount)
			} else {
				this@BaseBollettinoFrecciaResultFragment.binding.itemPagamento.visibility = View.GONE
			}
			if (infoPayment.isNotEmpty()) {
				this@BaseBollettinoFrecciaResultFragment.binding.itemBolletino.setActions(infoPayment)
			} else {
				this@BaseBollettinoFrecciaResultFragment.binding.itemBolletino.visibility = View.GONE
			}
		}
		// Titles are set after the visibility checks, so hidden sections still get their titles.
		binding.itemOrdinate.title = viewModel.translate(getString(R.string.bollettino_freccia_info_ordinante_sectiontitle))
		binding.itemPagamento.title = viewModel.translate(getString(R.string.bollettino_freccia_info_pagamento_sectiontitle))
		binding.itemBolletino.title = viewModel.translate(getString(R.string.bollettino_freccia_info_dati_del_bollettino_sectiontitle))

		// Errors go to the activity's handler; both observers stop with the view lifecycle.
		viewModel.errorLiveData().observe(viewLifecycleOwner, requireActivity().handleError())
		viewModel.pdfBytesLive.observe(viewLifecycleOwner, UiStateObserver(this))
	}

	/**
	 * Each Action carries the int value rather than the enum, so two entries with the same number
	 * could not be told apart by the click listener.
	 */
	enum class BollettinoFrecciaResultActions(val value: Int) {
		NEW(1),
		SHARE(2),
		REVOKE(3),
		RETRY(4),
		HOME(5)
	}

	companion object {
		const val ZERO = 0
	}
}
