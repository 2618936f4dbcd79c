/*
 * Shows the payments for the account chosen in a card carousel, in a bottom sheet that holds the
 * list, a filter button and an empty-state placeholder. onCreate registers the filter result
 * listener and, when details are requested, resets the filter and fetches data. onViewCreated
 * builds the bottom sheet and carousel and then registers LiveData observers; the helper observers
 * and listeners receive this fragment so they can update its views. Snapping or scrolling the
 * carousel fetches again with the new and previous deal id, and payment actions run in the view
 * model's scope and come back as an event that launches an operation. Export menu items ask the
 * view model for PDF or XLS bytes and share the written file.
 */
package it.torralin.hb3.evmera.ui.payments

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.core.android.ui.databinding.FragmentPaymentsBinding
import app.ui.binding.PaymentsBottomSheetBinding
import app.core.android.ui.screens.payments.AccountsObserver
import app.core.android.ui.screens.payments.BasePaymentsFragment
import app.core.android.ui.screens.payments.BottomSheetOpener
import app.core.android.ui.screens.payments.FilterButtonClickListener
import app.core.android.ui.screens.payments.ItemsObserver
import app.core.android.ui.screens.payments.PaymentsFragmentArgs
import app.core.android.ui.screens.payments.PrintDataObserver
import app.core.android.ui.screens.payments.PrintMovementCallback
import app.core.android.ui.screens.payments.PrintMovementObserver
import app.payments.list.PaymentItem
import app.core.android.ui.screens.payments.list.PaymentsListHeaderAdapter
import app.payments.list.OnPaymentActionListener
import app.payments.list.PaymentAction
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsFile
import app.ui.fragment.util.writeBytesAsPdf
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel.CardCarouselListener
import ca.cards.support.isDarkThemeOn
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import app.banking.core.ui.actions.ContextActionProvider
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.launch
import unnamed.PaymentsFilterObserver

class PaymentsFragment : BasePaymentsFragment(R.layout.fragment_payments), CardCarouselListener, OnPaymentActionListener {

    /**
     * Both bindings are assigned only in onViewCreated, so resetBottomSheet, setPlaceholderVisible
     * and the observers that call them must not run before it.
     */
    lateinit var binding: FragmentPaymentsBinding
    lateinit var bottomSheetBinding: PaymentsBottomSheetBinding
    /**
     * Stays null until onViewCreated; while it is null, onCardClick does nothing.
     */
    var accountCarousel: AccountCardViewHolder? = null

    private val args: PaymentsFragmentArgs by navArgs()

    /**
     * Scoped to the navigation_payments_history graph, so the filter, deal id and fetched items
     * outlive this fragment while that graph is on the back stack.
     */
    val paymentsViewModel: PaymentsViewModel by navGraphViewModels(R.id.navigation_payments_history) {
        defaultViewModelProviderFactory
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to a different graph id, payments_history_navigation, than paymentsViewModel.
     */
    private val filterViewModel: PaymentsFilterViewModel by navGraphViewModels(R.id.payments_history_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the acceptance message for the payments-list function each time the fragment is
        // created, passing whether the screen was opened from the menu.
        mainViewModel.loadAcceptanceMessage(isFromMenu(), CDMessaggiFunctionType.ELENCOPAGAMENTI)

        // Copied into the view model first because the code below and onViewCreated read it from
        // there rather than from the arguments.
        paymentsViewModel.withDetails = args.withDetails
        // A result bundle without a filter falls back to the default filter, which gives a button
        // state of true; the refetch uses the current dealId and null as the previous one.
        setFragmentResultListener("payments_filter_request_key") { _, bundle ->
            //recupero i dati dalla nuova pagina filtri
            paymentsViewModel.setFilter(bundle.getParcelable<PaymentsFilter>("paymentsFilter")
                ?: paymentsViewModel.getDefaultFilter())

            //se non ho filtri impostati
            paymentsViewModel.setFilterButtonState(paymentsViewModel.filter == paymentsViewModel.getDefaultFilter())

            paymentsViewModel.fetchData(paymentsViewModel.dealId, null)
        }

        // With details requested, every creation discards any filter kept in the graph-scoped view
        // model and reloads, so the button state is always computed as true here.
        if (paymentsViewModel.withDetails) {
            //reset filtro
            paymentsViewModel.setFilter(paymentsViewModel.getDefaultFilter())
            paymentsViewModel.setFilterButtonState(paymentsViewModel.filter == paymentsViewModel.getDefaultFilter())
            paymentsViewModel.fetchData(paymentsViewModel.dealId, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding = FragmentPaymentsBinding.bind(view)

        // Not attached to root because the view is added to the bottom sheet below, not to this
        // fragment's layout.
        bottomSheetBinding = PaymentsBottomSheetBinding.inflate(layoutInflater, binding.root, false)
        // Starts in the loading state: list and filter button hidden but still taking space,
        // loader shown, placeholder hidden until the observers report data.
        resetBottomSheet()

        paymentsViewModel.initialized = requireContext().isDarkThemeOn()
        val toolbarTitle = if (paymentsViewModel.withDetails) getString(R.string.pagamenti_effettuati_bonifici_title)
        else getString(R.string.pagamenti_effettuati_nav_title)
        setupToolbarAndSystemBackWithDefaultAction(this, paymentsViewModel.translate(toolbarTitle))
        val bottomSheet = findBottomSheet()
        bottomSheet.addContent(bottomSheetBinding.root)
        // The opener runs 100 ms after posting, once the root view has been laid out.
        binding.root.postDelayed(BottomSheetOpener(bottomSheet, binding, this), 100L)

        bottomSheetBinding.paymentsList.adapter = PaymentsListHeaderAdapter(
            this,
            paymentsViewModel.translate(bottomSheet.getString(R.string.pagamenti_effettuati_row_detail_title)),
            paymentsViewModel.translate(bottomSheet.getString(R.string.elencobonificiripetitivi_info_stato_label)),
            paymentsViewModel.translate(bottomSheet.getString(R.string.pagamenti_effettuati_data_inserimento_label)),
            false
        )

        bottomSheetBinding.listLabel.text =
            paymentsViewModel.translate(
                bottomSheet.getString(R.string.pagamenti_effettuati_bottomsheet_title))

        bottomSheetBinding.filterButton.setOnClickListener(
            FilterButtonClickListener(
                bottomSheet,
                binding,
                this)
        )

        bottomSheetBinding.placeholderTitle.text =
            paymentsViewModel.translate(bottomSheet.getString(R.string.pagamenti_effettuati_placeholder_title_key))
        bottomSheetBinding.placeholderSubtitle.text =
            paymentsViewModel.translate(bottomSheet.getString(R.string.pagamenti_effettuati_placeholder_content_key))

        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this,
            paymentsViewModel.translate(getString(R.string.pagamenti_effettuati_carousel_title)),
            true
        )

        setupObservers()

    }

    private fun setupObservers() {
        // Every observer is bound to viewLifecycleOwner, so none of them fires after the view is
        // destroyed and none of them touches a stale binding.
        paymentsViewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        paymentsViewModel.accounts.observe(viewLifecycleOwner, AccountsObserver(this))
        paymentsViewModel.itemsState.observe(viewLifecycleOwner, ItemsObserver(this))
        // The same observer class serves both the button state and the busy state, told apart only
        // by its first argument.
        paymentsViewModel.buttonState.observe(viewLifecycleOwner, PaymentsFilterObserver<Boolean>(1, this))
        paymentsViewModel.busyState.observe(viewLifecycleOwner, PaymentsFilterObserver<Boolean>(0, this))
        paymentsViewModel.printMovementData.observe(viewLifecycleOwner, PrintMovementObserver(PrintMovementCallback(paymentsViewModel)))
        paymentsViewModel.printData.observe(viewLifecycleOwner, PrintDataObserver(this))
        // A payment's action opens its feature's start screen with its disposition, for that action.
        paymentsViewModel.paymentActionEvent.observe(viewLifecycleOwner) { (item, action) ->
            paymentsViewModel.dispositionOf(item)?.let {
                // If dispositionOf returns null, nothing is launched; the provider is looked up
                // from the app container on each event.
                AppContainer.from(requireContext()).get(ContextActionProvider::class.java).launchOperation(it, action)
            }
        }
    }

    /**
     * The position, dealId and cardType arguments are ignored; the carousel's selected card is
     * used, and nothing happens if it or its details are null.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        accountCarousel?.selectedCard?.let { card ->
            card.details?.let { details ->
                findNavController().navigate(R.id.action_navigation_payments_to_account_card_details_fragment, Bundle().apply {
                    // the details are stored as Parcelable when possible, otherwise as Serializable
                    if (Parcelable::class.java.isAssignableFrom(Account.Details::class.java)) {
                        putParcelable("account_details", details as Parcelable)
                    } else {
                        // The checks test the Details class rather than the instance, so a Details
                        // type that is neither Parcelable nor Serializable throws on every click,
                        // not only for some cards.
                        if (!Serializable::class.java.isAssignableFrom(Account.Details::class.java)) {
                            throw UnsupportedOperationException(
                                Account.Details::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        putSerializable("account_details", details as Serializable)
                    }
                    // This screen always passes false for this flag.
                    putBoolean("navDaRispFondi", false)

                })
            }
        }
    }

    /**
     * The previous dealId is passed before updateDealId overwrites it; snapping from deal 5 to
     * deal 7 calls fetchData(7, 5) and then updateDealId(7). While the filter has a reportCode, no
     * fetch happens, but the dealId is still updated.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        if (paymentsViewModel.filter.reportCode == null)
            paymentsViewModel.fetchData(dealId, paymentsViewModel.dealId)
        paymentsViewModel.updateDealId(dealId)

    }

    /**
     * Unlike a snap, a scroll puts the sheet back into loading and always fetches whatever the
     * filter is, and it leaves the view model's dealId at the last snapped value.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffersTime = dealId
        resetBottomSheet()
        paymentsViewModel.fetchData(dealId, paymentsViewModel.dealId)
    }

    /**
     * Runs in viewModelScope, so the action keeps going if the view is destroyed; its outcome
     * reaches the screen through paymentActionEvent.
     */
    override fun onPaymentAction(item: PaymentItem, action: PaymentAction) {
        val model = paymentsViewModel
        model.viewModelScope.launch {
            model.handlePaymentAction(item, action)
        }
    }

    /**
     * The icon, title and subtitle of the empty state are always shown or hidden together.
     */
    fun setPlaceholderVisible(isVisible: Boolean) {
        bottomSheetBinding.placeholderIcon.isVisible = isVisible
        bottomSheetBinding.placeholderTitle.isVisible = isVisible
        bottomSheetBinding.placeholderSubtitle.isVisible = isVisible
    }

    fun resetBottomSheet() {
        bottomSheetBinding.paymentsList.isInvisible = true
        bottomSheetBinding.loadingPlaceholder.isVisible = true
        bottomSheetBinding.filterButton.isInvisible = true
        setPlaceholderVisible(isVisible = false)
    }

    /**
     * PDF export consumes the menu event and returns true here; the export bytes come back
     * asynchronously through openShareDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.downloadPDF) {
            paymentsViewModel.printMovement(::openShareDialog, "PDF")
            return true
        }
        if (item.itemId == R.id.downloadXLS) {
            paymentsViewModel.printMovement(::openShareDialog, "XLS")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Null bytes share nothing. The type picks the writer, and any other type shares an empty temp
     * file from File.createTempFile with a .pdf suffix.
     */
    fun openShareDialog(bytes: List<Byte>?, type: String) {
        bytes?.let {
            val byteArray = it.toByteArray()
            var localFile: File? = null
            when (type) {
                "PDF" -> {
                    localFile = writeBytesAsPdf(byteArray, "temp")
                }

                "XLS" -> {
                    localFile = writeBytesAsFile(byteArray, "temp", ".xls")
                }
            }
            val file = localFile ?: File.createTempFile("temp", ".pdf")

            shareFile(file)
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0

        /** Kept for the screen's glue (PaymentsFilterObserver). */
        @JvmField
        var COMPANION_ID = 0
    }
}
