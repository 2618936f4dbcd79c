/*
 * Shows a carousel of account cards with their movements in a bottom sheet, unless a movement is
 * passed in the navigation arguments. In that case it loads that movement's details and navigates
 * to the detail screen once the view model reports a selection. In the list mode, onViewCreated
 * builds both bindings, wires the observers and carousel, and then adds the sheet content.
 * Carousel callbacks and the filter listener then drive further loads through the same
 * graph-scoped view model. The bindings and cardCarousel are set only in the list mode, so code
 * that reads them must run only there.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ca.cards.support.AppUiHelpers
import ca.cards.support.toAccountCards
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentLibrettiRisparmioBinding
import app.ui.binding.FragmentLibrettoRisparmiContentBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import kotlinx.coroutines.launch
import java.io.Serializable
import app.ui.libretti.AccountsObserver
import app.ui.fragment.BaseFragment
import app.ui.libretti.FilterClickListener
import app.ui.libretti.LibrettiRisparmioFragmentArgs
import app.ui.libretti.MovementsObserver
import app.ui.libretti.SheetSizeRunnable

class LibrettiRisparmioFragment :
    BaseFragment(R.layout.fragment_libretti_risparmio),
    CardCarouselListener {

    /**
     * Scoped to the libretti_risparmio_navigation graph, so every destination in that graph shares
     * one instance and it outlives this fragment's view while the graph is on the back stack.
     */
    override val viewModel: LibrettiRisparmioViewModel by navGraphViewModels(
        R.id.libretti_risparmio_navigation
    ) { defaultViewModelProviderFactory }

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * A null uiMovement selects the list mode; a non-null one selects the movement-detail mode.
     */
    private val args: LibrettiRisparmioFragmentArgs by navArgs()
    /**
     * Stays null until the list mode creates it, so onCardClick's safe call does nothing before
     * that.
     */
    var cardCarousel: AccountCardViewHolder? = null
    /**
     * Reading either lateinit binding before the list branch assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLibrettiRisparmioBinding
    lateinit var bottomSheetBinding: FragmentLibrettoRisparmiContentBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val uiMovement = args.uiMovement
        if (uiMovement != null) {
            // started with a movement: load it and open its detail once selected
            val viewModel = viewModel
            viewModel.viewModelScope.launch {
                viewModel.loadMovementDetails(uiMovement)
            }
            // Any non-null selection triggers navigation, and null values are ignored. LiveData
            // re-delivers its current value on observe, so a selection already held by the shared
            // view model navigates as soon as the view is started.
            viewModel.selected.observe(viewLifecycleOwner) { selectedMovement ->
                selectedMovement?.let {
                    findNavController().navigate(
                        R.id.action_navigate_libretti_risparmio_to_movement_detailPop
                    )
                }
            }
        } else {
            binding = FragmentLibrettiRisparmioBinding.bind(view)
            // Inflated with attachToRoot false, so this view is not placed under binding.root; it
            // is attached to the bottom sheet later, at addContent.
            bottomSheetBinding =
                FragmentLibrettoRisparmiContentBinding
                    .bind(
                        layoutInflater.inflate(
                            R.layout.fragment_libretto_risparmi_content,
                            binding.root,
                            false
                        )
                    )

            // updates the toolbar title
            setupToolbarAndSystemBackWithDefaultAction(
                this,
                viewModel.translate(getString(R.string.libretto_navigation_title))
            )

            // sets the starting balanceHidden value based on isDarkThemeOn value
            viewModel.balanceHidden = AppUiHelpers.isDarkThemeOn(requireContext())

            // Error handling
            viewModel
                .uiState()
                .observe(viewLifecycleOwner, handleError(requireActivity()))

            // initial call to refresh accounts
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope rather than the view's lifecycle scope, so the
                // refresh keeps running if the view is destroyed mid-call.
                viewModel.refreshAccounts()
            }

            // filter icon background depends on whether the default filter is applied
            viewModel.loading.observe(viewLifecycleOwner) { isDefault ->
                bottomSheetBinding.filerMovement.background =
                    if (isDefault) {
                        requireContext().getDrawable(R.color.bgSection)
                    } else {
                        requireContext().getDrawable(R.color.bgSetFilterIcon)
                    }
            }

            // observes amount visibility
            viewModel.amountVisibilityLive().observe(viewLifecycleOwner) { isVisible ->
                viewModel.run {
                    // The value is stored before the cards are rebuilt, so isAmountVisible below
                    // reads the new value. A null falls back to false, which hides amounts.
                    refreshAmountVisibility.value = isVisible
                    // Rebuilds the whole card list from libretti, passing selectedAccountId() so
                    // the current card stays marked after a visibility toggle.
                    mutableAccounts.value = libretti.toAccountCards(
                        currentAccountId = selectedAccountId(),
                        isAmountVisible = refreshAmountVisibility.value ?: false,
                        isDarkThemeOn = balanceHidden,
                        accountColorHandler = cardColorHandler,
                        cashAccountTitle = translate(
                            "card_conto.title.balance"
                        ),
                        cashAccountPlaceholder = translate(
                            "card_conto.placeholder.amount"
                        ),
                        cashAccountSubtitle = translate(
                            "card_conto.title.prepaid"
                        ),
                        contabileBalanceLabel = translate(
                            "card_conto.saldo_contabile.label"
                        ),
                        timeDepositBalanceLabel = translate(
                            "movimenti.lbl.saldoTimeDeposit"
                        )
                    )
                }
            }

            // Setting initial UI config
            with(bottomSheetBinding) {
                // Starting state before any data arrives: the list and filter are hidden while the
                // loading placeholder shows.
                movementsScrollView.visibility = View.INVISIBLE
                loadingPlaceholder.visibility = View.VISIBLE
                filerMovement.visibility = View.INVISIBLE
                // The empty-state placeholder starts as GONE, so, unlike the INVISIBLE views
                // above, it takes no layout space.
                setPlaceholderVisibility(this, isVisible = false)
            }

            // Configuring UI texts
            with(bottomSheetBinding) {
                // The listener receives the fragment itself, so it can reach the view model and
                // bindings from here.
                filerMovement.setOnClickListener(FilterClickListener(this@LibrettiRisparmioFragment))
                movementsTitle.text = viewModel.translate(
                    getString(R.string.libretto_transactions_title_label)
                )
                placeholderTitle.text = viewModel.translate(
                    getString(R.string.libretto_placeholder_title_key)
                )
                placeholderSubtitle.text = viewModel.translate(
                    getString(R.string.libretto_placeholder_content_key)
                )
            }

            // Creating carousel view holder
            cardCarousel =
                AccountCardViewHolder(
                    binding.librettoRisparmioCardCarousel,
                    this@LibrettiRisparmioFragment
                )

            // Observing accounts
            viewModel.accounts.observe(
                viewLifecycleOwner,
                AccountsObserver(this@LibrettiRisparmioFragment)
            )

            // Observing movements
            viewModel.movements.observe(
                viewLifecycleOwner,
                MovementsObserver(this@LibrettiRisparmioFragment)
            )

            // adds the content to the bottom sheet
            val bottomSheet = findBottomSheet().apply {
                // The content must be added before the resize runnable, posted 100 ms later on the
                // root view, measures the sheet.
                addContent(bottomSheetBinding.root)
            }

            // resizes the bottom sheet after a short delay
            binding.root.postDelayed(
                SheetSizeRunnable(bottomSheet, binding, this@LibrettiRisparmioFragment),
                100L
            )
        }
    }

    override fun onCardClick(
        position: Int,
        dealId: Long?,
        cardType: CardType,
    ) {
        // Uses the carousel's selected card rather than the clicked position. If no card is
        // selected or its details are null, nothing is navigated.
        val selectedAccount = cardCarousel?.getSelectedCard() as Account?

        selectedAccount?.let { account ->
            val details = account.details ?: return

            findNavController().navigate(
                R.id.action_navigate_libretti_risparmio_to_account_card_details_fragment,
                Bundle().apply {
                    // details are passed as Parcelable or Serializable, whichever the class supports
                    if (Parcelable::class.java.isAssignableFrom(Account.Details::class.java)) {
                        putParcelable("account_details", details as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Account.Details::class.java)) {
                            // Thrown only if Details is neither Parcelable nor Serializable, and
                            // then on every card click that has details.
                            throw UnsupportedOperationException(
                                Account.Details::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("account_details", details as Serializable)
                    }
                    // Always false from this screen, telling the details destination that
                    // navigation did not come from the other flow that sets it.
                    putBoolean("navDaRispFondi", false)
                }
            )
        }
    }

    override fun onCardScrolled(
        position: Int,
        dealId: Long?,
        cardType: CardType,
    ) {
        // Scrolling and snapping both reload the movements without a filter. For example,
        // scrolling to a card with dealId 42 calls loadElencoDepositiRisparmio(42, false), while a
        // null dealId loads nothing.
        dealId?.let {
            viewModel.loadElencoDepositiRisparmio(dealId = it, isFilter = false)
        }
    }

    override fun onCardSnapped(
        position: Int,
        dealId: Long?,
        cardType: CardType,
    ) {
        dealId?.let {
            viewModel.loadElencoDepositiRisparmio(dealId = it, isFilter = false)
        }
    }

    /**
     * Toggles icon, title and subtitle together between VISIBLE and GONE, so the three never show
     * partially.
     */
    fun setPlaceholderVisibility(
        bottomSheet: FragmentLibrettoRisparmiContentBinding,
        isVisible: Boolean
    ) {
        bottomSheet.placeholderIcon.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        bottomSheet.placeholderTitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        bottomSheet.placeholderSubtitle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }
}
