/*
 * Shows a carousel of accounts with a bottom sheet listing the selected account's transactions.
 * The sheet is filled by observers on AccountCardsViewModel. Arguments can send the user straight
 * to a recharge screen, either from onCreate through a context action or from onViewCreated
 * through openRecharge, and in that second case the carousel and sheet are not set up. Carousel
 * snap and scroll callbacks drive applyDealId, which fetches data for the new deal and updates the
 * shared MainViewModel. bottomSheetBinding is inflated in onViewCreated and must exist before
 * showLoadingState runs.
 */
package it.torralin.hb3.evmera.ui.card.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.main.core.shared.databinding.AccountsCardsBottomSheetBinding
import app.main.core.shared.databinding.FragmentAccountCardsBinding
import app.main.core.shared.ui.card.details.AccountCardsArgs
import app.main.core.shared.ui.card.details.AccountCardsDirections
import app.ui.fragment.BaseFragmentVM
import app.main.core.shared.ui.card.details.FilterClickListener
import app.main.core.shared.ui.card.details.FooterEventsObserver
import app.main.core.shared.ui.card.details.FooterEventsSource
import app.main.core.shared.ui.card.details.OrdinantiObserver
import app.main.core.shared.ui.card.details.PositionClickListener
import app.main.core.shared.ui.card.details.RefillClickListener
import app.main.core.shared.ui.card.details.RowsLiveData
import app.main.core.shared.ui.card.details.ShowSheetRunnable
import app.main.core.shared.ui.card.details.StateObserver
import app.main.core.shared.ui.card.details.TransactionRowsObserver
import app.main.core.shared.ui.card.details.TransactionsFilterListener
import app.main.core.shared.ui.card.details.TransactionsItemListener
import app.main.core.shared.ui.card.details.WithdrawClickListener
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel
import app.transaction.items.TransactionsAdapter
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import unnamed.AccountCardsObserver

class AccountCardsFragment : BaseFragmentVM<AccountCardsViewModel>(R.layout.fragment_account_cards),
		BaseCardCarousel.CardCarouselListener {

	override val viewModel: AccountCardsViewModel by viewModels()

	private lateinit var binding: FragmentAccountCardsBinding
	lateinit var bottomSheetBinding: AccountsCardsBottomSheetBinding

	private val mainViewModel: MainViewModel by activityViewModels()
	private val args: AccountCardsArgs by navArgs()

	private var carouselAdapter: AccountCardViewHolder? = null
	/**
	 * Stored on the fragment, not the view, so it survives view recreation. On returning from
	 * recharge, onViewCreated runs again and takes the normal setup branch instead of navigating
	 * again.
	 */
	private var rechargeOpened = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val uiBonifico = arguments?.getParcelable<UIBonifico>(getString(R.string.dispositiveModel))
		val action =
			if (arguments?.containsKey(getString(R.string.dispositiveAction)) == true)
				// The stored Int is used as an index into values(), so 0 is the first declared
				// constant and a value outside the range throws.
				arguments?.getInt(getString(R.string.dispositiveAction))?.let { CDContextActionType.values()[it] }
			else null

		// Context actions without a matching recharge screen leave navType null
		var navType: AccountCardRechargeNavType? = null
		// REPEAT maps to RETRY and DETAILS to DETAIL; any other action, or no action, leaves
		// navType null and the fragment stays.
		when (action) {
			CDContextActionType.NEW -> {
				navType = AccountCardRechargeNavType.NEW
			}
			CDContextActionType.REPEAT -> {
				navType = AccountCardRechargeNavType.RETRY
			}
			CDContextActionType.DETAILS -> {
				navType = AccountCardRechargeNavType.DETAIL
			}
			CDContextActionType.REVOKE -> {
				navType = AccountCardRechargeNavType.REVOKE
			}
			CDContextActionType.AUTHORIZE -> {
				navType = AccountCardRechargeNavType.AUTHORIZE
			}
			else -> {}
		}

		// This runs in onCreate, so the recharge screen is pushed before this fragment's view is
		// created.
		if (navType != null) {
			findNavController().navigate(
				AccountCardsDirections(
					navType,
					uiBonifico
				)
			)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setFragmentResultListener(
			"transactions_filter_request_key",
			TransactionsFilterListener(this)
		)

		binding = FragmentAccountCardsBinding.bind(view)
		// Must come before showLoadingState just below, which touches the lateinit sheet binding.
		bottomSheetBinding = AccountsCardsBottomSheetBinding.inflate(layoutInflater, binding.root, false)
		setupToolbarAndSystemBackWithDefaultAction(
			this,
			viewModel.translate(getString(R.string.carta_conto_movimenti_nav_title))
		)
		viewModel.isCompactLayout = AppUiHelpers.isCompactLayout(requireContext())
		showLoadingState()

		// When this branch is taken, none of the carousel, sheet, button or observer setup below
		// happens during this view's lifetime.
		if (args.openRecharge && !rechargeOpened) {
			rechargeOpened = true
		    findNavController().navigate(R.id.accountCardRechargeFragment, bundleOf("navType" to AccountCardRechargeNavType.NEW))

		} else {
			viewModel.loadOrdinanti()
			// The fragment is passed as the CardCarouselListener, so carousel events come back to
			// the onCard callbacks below.
			carouselAdapter = AccountCardViewHolder(binding.accountCardCarousel, this).apply {
				viewModel.ordinanti.observe(viewLifecycleOwner) { cards ->
					selectedId = viewModel.selectedDealId
					setCards(cards)
				}
			}


			// The sheet's content is the separately inflated bottomSheetBinding root and is not
			// part of this fragment's layout.
			val bottomSheet = findBottomSheet()
			bottomSheet.addContent(bottomSheetBinding.root)
			// Shows the bottom sheet once the root layout has been laid out
			binding.root.postDelayed(ShowSheetRunnable(bottomSheet, binding, this), 100)

			with(bottomSheetBinding) {
				transactionList.adapter = TransactionsAdapter(
					itemListener = TransactionsItemListener(bottomSheet, binding, this@AccountCardsFragment),
					positionClickListener = PositionClickListener(transactionList),
					labelFiltraMovimentiDetailButton = viewModel.translate(
						bottomSheet.getString(R.string.filtra_movimenti_detail_button)
					)
				)
				listLabel.text =
					viewModel.translate(bottomSheet.getString(R.string.carta_conto_movimenti_bottomsheet_title))
				placeholderTitle.text =
					viewModel.translate(bottomSheet.getString(R.string.carta_conto_placeholder_title_key))
				placeholderSubtitle.text =
					viewModel.translate(bottomSheet.getString(R.string.carta_conto_placeholder_content_key))

				filterButton.setOnClickListener(FilterClickListener(bottomSheet, binding, this@AccountCardsFragment))
			}

			binding.buttonRefill.text =
				viewModel.translate(getString(R.string.carta_conto_movimenti_ricarica_carta_button))
			binding.buttonWithdraw.text =
				viewModel.translate(getString(R.string.carta_conto_movimenti_scarica_carta_button))

			binding.buttonRefill.setOnClickListener(RefillClickListener(this))

			binding.buttonWithdraw.setOnClickListener(WithdrawClickListener)


			// ordinanti already has the carousel observer from above, so each emission reaches
			// both observers. loading and error share AccountCardsObserver and differ only by its
			// first argument.
			with(viewModel) {
				uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
				ordinanti.observe(viewLifecycleOwner, OrdinantiObserver(this@AccountCardsFragment))
				transactionRowsMutable.observe(viewLifecycleOwner, TransactionRowsObserver(this@AccountCardsFragment))
				loading.observe(viewLifecycleOwner, AccountCardsObserver(0, this@AccountCardsFragment))
				AppUiHelpers.observe(RowsLiveData(this), viewLifecycleOwner, StateObserver(this@AccountCardsFragment))
				error.observe(viewLifecycleOwner, AccountCardsObserver(1, this@AccountCardsFragment))
				messages().observe(viewLifecycleOwner, FooterEventsObserver(FooterEventsSource(this)))
			}
		}
	}


	/**
	 * Ignores its parameters and reads the carousel's current selection. If nothing is selected or
	 * the account has no details, the call does nothing. A selected card that is not an Account
	 * fails the cast.
	 */
	override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
		val ordinante = carouselAdapter?.selectedCard as Account?
		ordinante?.details?.let {
			findNavController().navigate(
				R.id.action_navigation_account_cards_to_account_card_details_fragment,
				bundleOf("account_details" to it, "navDaRispFondi" to false)
			)
		}
	}

	/**
	 * Data is reloaded only while the filter holds no codiceRapporto, but the selected deal is
	 * recorded either way.
	 */
	override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
		if (viewModel.transactionsFilterPair.first.codiceRapporto == null)
			applyDealId(dealId)
		viewModel.setSelectedDeal(dealId)
	}

	/**
	 * Unlike a snap, a scroll always shows the loading state and reloads, whatever the filter
	 * holds.
	 */
	override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
		showLoadingState()
		applyDealId(dealId)
	}

	/**
	 * fetchData receives the previous lastOffersTime before it is overwritten. For example, moving
	 * from deal 10 to 20 calls fetchData(20, 10, false) and then stores 20. Swapping these two
	 * lines would pass the new id twice.
	 */
	private fun applyDealId(dealId: Long?) {
		viewModel.fetchData(dealId, mainViewModel.lastOffersTime, false)
		mainViewModel.lastOffersTime = dealId

		viewModel.selectOrdinanteIban()
		viewModel.selectOrdinanteName()
	}

	/**
	 * Hides the list and the filter with isInvisible, so they keep their layout space while the
	 * loading placeholder shows and the empty-state views are hidden.
	 */
	fun showLoadingState() {
		with(bottomSheetBinding) {
			transactionList.isInvisible = true
			loadingPlaceholder.isVisible = true
			filterButton.isInvisible = true
			setPlaceholderVisible(this, false)
		}
	}

	/**
	 * Toggles the icon, title and subtitle together so the empty-state views are never partly
	 * shown.
	 */
	fun setPlaceholderVisible(sheetBinding: AccountsCardsBottomSheetBinding, isVisible: Boolean) {
		sheetBinding.placeholderIcon.isVisible = isVisible
		sheetBinding.placeholderTitle.isVisible = isVisible
		sheetBinding.placeholderSubtitle.isVisible = isVisible
	}
}
