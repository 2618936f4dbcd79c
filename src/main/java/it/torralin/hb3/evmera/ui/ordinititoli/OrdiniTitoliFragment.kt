/*
 * Builds a screen with an account card carousel and a bottom sheet holding an order list, both fed
 * by an OrdiniTitoliViewModel shared across the ordini_titoli_navigation graph. onCreate registers
 * for filter results. onViewCreated then inflates and attaches the sheet, wires the list adapter
 * and click listeners, and subscribes helper observers to the view model's LiveData. Snapping or
 * scrolling the carousel asks the view model to reload orders, and tapping a card opens that
 * account's details. setPlaceholderVisible reads bottomSheetBinding, which is only set in
 * onViewCreated, so it must not run earlier.
 */
package it.torralin.hb3.evmera.ui.ordinititoli

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.main.shared.core.databinding.FragmentOrdiniTitoliBinding
import app.ui.binding.OrdiniTitoliBottomSheetBinding
import app.main.shared.core.ui.ordini.AccountCardsObserver
import app.ui.fragment.BaseFragment
import app.main.shared.core.ui.ordini.DataSourceProvider
import app.main.shared.core.ui.ordini.FilterButtonClickListener
import app.main.shared.core.ui.ordini.FragmentNavigator
import app.main.shared.core.ui.ordini.NavigationObserver
import app.showcase.ObserverWrapper
import app.main.shared.core.ui.ordini.OrdiniBinder
import app.main.shared.core.ui.ordini.OrdiniItemClickListener
import app.main.shared.core.ui.ordini.OrdiniLongClickListener
import app.main.shared.core.ui.ordini.SheetPostRunnable
import app.main.shared.core.ui.ordini.adapter.OrdiniTitoliAdapter
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdineDetail
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ca.cards.support.AppUiHelpers
import unnamed.OrdiniTitoliObserver

class OrdiniTitoliFragment : BaseFragment(R.layout.fragment_ordini_titoli) {

    /**
     * Scoped to the navigation graph, so every destination in that graph that asks the same way
     * gets this same instance, and the filter and order state outlive this fragment while the
     * graph stays on the back stack.
     */
    override val viewModel: OrdiniTitoliViewModel by navGraphViewModels(R.id.ordini_titoli_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Public lateinit so the companion helper can reach it. Reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBinding: OrdiniTitoliBottomSheetBinding
    private lateinit var binding: FragmentOrdiniTitoliBinding

    /**
     * Stays null until onViewCreated creates it. cardListener uses a safe call, so a click
     * arriving earlier does nothing.
     */
    var accountCardCarousel: AccountCardViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a result sent while this fragment is off screen is still
        // delivered. A bundle without the filter falls back to the view model's default filter
        // instead of leaving it unchanged.
        setFragmentResultListener("ordini_titoli_filter_request_key") { _, bundle ->
            viewModel.filter = (
                bundle.getParcelable<OrdiniTitoliFilter>("ordiniTitoliFilter") ?: viewModel.createDefaultFilter()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrdiniTitoliBinding.bind(view).also { binding = it }
        // Passing the root as parent with attach set to false gives the inflated layout its
        // parent's layout params without adding it, because the bottom sheet adds it on the next
        // line but one.
        val bottomSheetView = layoutInflater.inflate(
            R.layout.fragment_ordini_titoli_bottom_sheet,
            binding.root,
            false
        )
        OrdiniTitoliBottomSheetBinding.bind(bottomSheetView).also {
            bottomSheetBinding = it
        }
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.ordini_titoli_navbar_title)))
        viewModel.amountHidden = AppUiHelpers.isDarkThemeOn(requireContext())
        val sheet = findBottomSheet()
        sheet.addContent(bottomSheetBinding.root)
        // Delayed by 100 ms on the root view's message queue, so the runnable runs after
        // onViewCreated has returned and the sheet content has been added.
        binding.root.postDelayed(SheetPostRunnable(sheet, binding, this), 100)
        bottomSheetBinding.apply {
            listLabel.text = getFormattedString(R.string.ordini_titoli_bottomsheet_title)
            placeholderTitle.text =
                getFormattedString(R.string.ordini_titoli_bottomsheet_no_result_title)
            placeholderSubtitle.text =
                getFormattedString(R.string.ordini_titoli_bottomsheet_no_result_description)
            filterButton.setOnClickListener(FilterButtonClickListener(binding, this@OrdiniTitoliFragment))
            ordiniTitoliList.adapter = OrdiniTitoliAdapter(
                itemClickListener = OrdiniItemClickListener(this@OrdiniTitoliFragment),
                longClickListener = OrdiniLongClickListener(this@OrdiniTitoliFragment),
                binder = OrdiniBinder(bottomSheetBinding.ordiniTitoliList)
            )
        }
        accountCardCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            cardListener,
        )
        viewModel.apply {
            orders().observeData(requireActivity().handleError())
            accountCards.observeData(AccountCardsObserver(viewModel, this@OrdiniTitoliFragment))
            // The same observer class serves both LiveData streams, told apart only by its first
            // argument, 0 or 1.
            loadingStateData.observe(viewLifecycleOwner, OrdiniTitoliObserver(0, this@OrdiniTitoliFragment))
            revocationEnabled.observe(viewLifecycleOwner, OrdiniTitoliObserver(1, this@OrdiniTitoliFragment))
            cardColorHandler.observeData(ObserverWrapper(DataSourceProvider(viewModel)))
            accountsData.observeData(ObserverWrapper(FragmentNavigator(this@OrdiniTitoliFragment)))
            // Every observer here is bound to viewLifecycleOwner, so it is removed when the view
            // is destroyed and is not duplicated when the view is recreated.
            navigation.observe(
                viewLifecycleOwner, NavigationObserver(viewModel, this@OrdiniTitoliFragment)
            )
        }
    }

    /** Observes this LiveData for as long as the fragment's view lives. */
    @JvmName("observeDataOf")
    private fun <T> LiveData<T>.observeData(observer: Observer<T>) {
        observe(viewLifecycleOwner, observer)
    }

    private fun getFormattedString(resId: Int) = viewModel.translate(getString(resId))

    private val cardListener = object : BaseCardCarousel.CardCarouselListener {
        override fun onCardClick(position: Int, id: Long?, cardType: CardType) {
            // Navigates only when a card is selected and has details. A null at either step skips
            // navigation silently.
            accountCardCarousel?.selectedCard?.details?.also { accountDetails ->
                findNavController().navigate(
                    R.id.action_navigation_ordini_titoli_to_account_card_details_fragment,
                    bundleOf(
                        "account_details" to accountDetails,
                        "navDaRispFondi" to false
                    )
                )
            }
        }

        override fun onCardSnapped(position: Int, id: Long?, cardType: CardType) {
            reloadOrders(position, id)
        }

        override fun onCardScrolled(position: Int, id: Long?, cardType: CardType) {
            reloadOrders(position, id)
        }
    }

    private fun reloadOrders(position: Int, orderId: Long?) {
        // The card id is passed together with the view model's lastOrderId, so a snap and a scroll
        // on the same card both issue the same request.
        viewModel.loadOrders(orderId, viewModel.lastOrderId)
    }

    /**
     * A member extension, so it can only be called inside this fragment's scope on a NavController
     * it already holds.
     */
    fun NavController.navigateToDetail(ordineDetail: OrdineDetail, revocationMode: Boolean) {
        navigate(
            R.id.action_navigation_ordini_titoli_to_navigation_ordini_titoli_details,
            bundleOf(
                "ordineDetail" to ordineDetail,
                "revocationMode" to revocationMode
            )
        )
    }

    companion object {
        @JvmStatic
        fun setPlaceholderVisible(fragment: OrdiniTitoliFragment, visible: Boolean) {
            fragment.apply {
                bottomSheetBinding.apply {
                    placeholderIcon.isVisible = visible
                    placeholderTitle.isVisible = visible
                    placeholderSubtitle.isVisible = visible
                }
            }
        }
        const val DEFAULT_INDEX = 0
    }
}
