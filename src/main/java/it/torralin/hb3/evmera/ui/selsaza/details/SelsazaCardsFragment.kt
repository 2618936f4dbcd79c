/*
 * Shows a swipeable carousel of accounts above a bottom sheet that lists the selected account's
 * transactions, with data and state held in SelsazaCardsViewModel. onCreate listens for a filter
 * sent back by the filter screen and reloads only when it differs. onViewCreated either goes to
 * the recharge screen once, or builds the carousel, the bottom sheet and the LiveData observers.
 * Carousel callbacks all pass through selectDeal, which either reveals the list for the account
 * already selected or asks the view model to load the new one. Because bottomSheetBinding is
 * lateinit and set in onViewCreated, the visibility helpers throw if called before it.
 */
package it.torralin.hb3.evmera.ui.selsaza.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.carousel.AccountCardViewHolder
import app.cards.support.isBalanceEnabled
import app.transaction.items.TransactionsAdapter
import app.ui.binding.SelsazaCardsBarBinding
import app.ui.binding.SelsazaCardsBinding
import app.ui.selsaza.details.BalanceReceiver
import app.ui.selsaza.details.BottomSheetClickListener
import app.ui.selsaza.details.SelsazaCardsArgs
import app.ui.selsaza.details.FragmentObserver
import app.ui.selsaza.details.LayoutFragment
import app.ui.selsaza.details.RefillClickListener
import app.ui.selsaza.details.ResultObserver
import app.ui.selsaza.details.SheetPostRunnable
import app.ui.selsaza.details.TransactionListController
import app.ui.selsaza.details.ViewModelHolder
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.selsaza.details.filter.SelsazaTransactionsFilter
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel
import unnamed.SelsazaCardsObserver

class SelsazaCardsFragment : LayoutFragment(R.layout.fragment_selsaza_cards),
    BaseCardCarousel.CardCarouselListener {

    lateinit var binding: SelsazaCardsBinding

    /**
     * Inflated without attaching to binding.root; its root is handed to the bottom sheet through
     * addContent instead.
     */
    lateinit var bottomSheetBinding: SelsazaCardsBarBinding
    /**
     * Stays null until the non-recharge branch of onViewCreated runs, so onCardClick's safe call
     * makes earlier clicks do nothing.
     */
    private var carouselController: AccountCardViewHolder? = null
    override val viewModel: SelsazaCardsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: SelsazaCardsArgs by navArgs()
    /**
     * Lives on the fragment instance rather than the view, so when onViewCreated runs again on
     * return from recharge the redirect is not repeated.
     */
    private var rechargeOpened = false

    /**
     * Pushes each emitted account list into the carousel, copying the view model's current
     * selection into selectedId before the cards are set.
     */
    class TransactionsObserver<T>(
        private val carousel: AccountCardViewHolder,
        private val fragment: SelsazaCardsFragment
    ) : Observer<T> {
        override fun onChanged(accounts: T) {
            carousel.selectedId = fragment.viewModel.selectedAccountId
            carousel.setCards(accounts as List<Account>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result without a "transactionsFilter" parcelable falls back to the view model's
        // default filter. For example, clearing the filter while the default is already active
        // gives an equal filter, so nothing reloads.
        setFragmentResultListener("transactions_filter_request_key") { _, bundle ->
            val receivedFilter: SelsazaTransactionsFilter? =
                bundle.getParcelable("transactionsFilter")
            val newFilter = receivedFilter ?: viewModel.buildTransactionsFilter()
            val model = viewModel
            val previousFilter = model.transactionsFilter
            model.transactionsFilter = newFilter
            // Reload only when the filter actually changed
            if (previousFilter != newFilter) {
                model.loadData(model.selectedAccountId)
            }
        }
        val model = viewModel
        // Records whether the current filter equals the default; this runs only here, not again
        // inside the result listener above.
        model.defaultFilterState.update(model.transactionsFilter == model.buildTransactionsFilter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SelsazaCardsBinding.bind(view)
        bottomSheetBinding = SelsazaCardsBarBinding.inflate(layoutInflater, binding.root, false)
        val viewModel = viewModel
        setupToolbarAndSystemBackWithDefaultAction(viewModel.getLabel(getString(R.string.cartaesi_nav_cartaesi)))
        // Copied from a Context flag on every view creation, so it follows the current setting
        // rather than a saved value.
        viewModel.showBalance = requireContext().isBalanceEnabled

        // The list and filter button stay hidden until an observer or selectDeal reveals them.
        showLoadingState()

        //If the param openRecharge is true we need to navigate to recharge
        if (args.openRecharge && !rechargeOpened) {
            rechargeOpened = true
            // Forwards this fragment's own arguments unchanged to the recharge destination.
            findNavController().navigate(R.id.selsazaCardRechargeFragment, arguments, null)
        } else {
            val carouselController = AccountCardViewHolder(binding.accountCardCarousel, this)

            // selectedAccountsLive gets two observers: this one feeds the carousel, and
            // FragmentObserver below receives the same emissions.
            viewModel.selectedAccountsLive.observe(
                viewLifecycleOwner, TransactionsObserver(carouselController, this)
            )
            this.carouselController = carouselController

            //binds bottomSheet
            val bottomSheet = findBottomSheet().apply {
                addContent(bottomSheetBinding.root)
            }
            with(bottomSheet) {
                // Runs SheetPostRunnable 100 ms after posting, on the root view's message queue.
                binding.root.postDelayed(SheetPostRunnable(this, binding, this@SelsazaCardsFragment), 100L)
            }


            with(bottomSheetBinding.transactionList) {
                // Size is not fixed because the item count changes with each load and filter.
                setHasFixedSize(false)
                setNestedScrollingEnabled(false)
                adapter = TransactionsAdapter(
                    itemClickListener = null,
                    positionClickListener = TransactionListController(this),
                    detailsText = ""
                )
            }

            //binds labels
            with(bottomSheetBinding) {
                // Label keys are resolved through the bottom sheet's getString, then mapped
                // through getLabel.
                listLabel.text = viewModel.getLabel(bottomSheet.getString(R.string.cartaesi_info_elencomovimenti_label))
                placeholderTitle.text = viewModel.getLabel(bottomSheet.getString(R.string.cartaesi_placeholder_title_key))
                placeholderSubtitle.text = viewModel.getLabel(bottomSheet.getString(R.string.cartaesi_placeholder_content_key))
                filterButton.setOnClickListener(BottomSheetClickListener(bottomSheet, binding, this@SelsazaCardsFragment))
            }

            binding.buttonRefill.text = viewModel.getLabel(getString(R.string.cartaesi_info_ricaricacarta_btn))
            binding.buttonWithdraw.text = viewModel.getLabel(getString(R.string.cartaesi_info_ricaricacarta_btn))
            binding.buttonRefill.setOnClickListener(RefillClickListener(this))

            viewModel.transactionItemsState().observe(viewLifecycleOwner, handleError(requireActivity()))
            viewModel.selectedAccountsLive.observe(viewLifecycleOwner, FragmentObserver(this))
            viewModel.transactionItems.observe(viewLifecycleOwner, ResultObserver(this))
            // The same observer type serves loading and error state, told apart only by the first
            // argument, 0 here and 1 below.
            viewModel.loadingStateLive.observe(viewLifecycleOwner, SelsazaCardsObserver(0, this))
            viewModel.balanceLive().observe(viewLifecycleOwner, ViewModelHolder(BalanceReceiver(viewModel)))
            viewModel.errorStateLive.observe(viewLifecycleOwner, SelsazaCardsObserver(1, this))
        }
    }

    /**
     * Compares against the current selection, where two nulls also match. With account 5 selected,
     * a snap to 5 just shows the list, while a scroll to 7 calls loadData(7) and then
     * selectCurrentAccount.
     */
    fun selectDeal(dealId: Long?) = when (dealId) {
        viewModel.selectedAccountId -> showTransactionList()
        else -> with(viewModel) {
            loadData(dealId)
            selectCurrentAccount()
        }
    }

    /**
     * Ignores its parameters and sends the carousel's selected card details under
     * "account_details". It does nothing when there is no selected card or its details are null.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        carouselController?.selectedCard?.details?.let {
            findNavController().navigate(
                R.id.account_card_details_fragment,
                bundleOf("account_details" to it),
                null
            )
        }
    }


    fun showTransactionList() {
        with(bottomSheetBinding) {
            transactionList.visibility = View.VISIBLE
            // The placeholder is GONE here so it gives up its space, while showLoadingState only
            // makes the list INVISIBLE, keeping its layout.
            loadingPlaceholder.visibility = View.GONE
            filterButton.visibility = View.VISIBLE
        }
    }

    fun showLoadingState() {
        with(bottomSheetBinding) {
            transactionList.visibility = View.INVISIBLE
            loadingPlaceholder.visibility = View.VISIBLE
            filterButton.visibility = View.INVISIBLE
        }
    }

    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        // Hides the list first; if the card belongs to the current account, selectDeal reveals it
        // again at once.
        showLoadingState()
        selectDeal(dealId)
    }

    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        // Unlike a scroll, a snap skips the loading state and relies on selectDeal alone.
        selectDeal(dealId)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getBottomSheetBinding(fragment: SelsazaCardsFragment): SelsazaCardsBarBinding =
            fragment.bottomSheetBinding

        /**
         * Shows or hides icon, title and subtitle together, using GONE so the hidden placeholder
         * takes no space.
         */
        @JvmStatic
        fun setPlaceholderVisible(fragment: SelsazaCardsFragment, placeholderBinding: SelsazaCardsBarBinding, show: Boolean) {
            with(placeholderBinding) {
                placeholderIcon.visibility = if (show) View.VISIBLE else View.GONE
                placeholderTitle.visibility = if (show) View.VISIBLE else View.GONE
                placeholderSubtitle.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
