/*
 * Shows a list of payment notices that the user can select, an account carousel and a button to go
 * on. Each screen value is bound to LiveData from a view model shared across the riba navigation
 * graph. Views are wired only when observeScreen emits: that builds the adapter, asks for fresh
 * data and subscribes the labels, list and button to the view model. Carousel moves send the
 * chosen card's tag to the view model and store it in the activity-wide view model as the last one
 * seen, which also preselects the carousel. Taps on a notice flip its selection in the view
 * model's list and keep its group header in step before the selection summary is recomputed.
 */
package it.torralin.hb3.evmera.ui.riba

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.main.client.ui.databinding.FragmentRibaBinding
import app.main.client.ui.feature.riba.BaseRibaFragment
import app.riba.selectable.RibaAdapter
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class RibaFragment : BaseRibaFragment(R.layout.fragment_riba), BaseCardCarousel.CardCarouselListener,
    RibaAdapter.Listener {

    /**
     * Scoped to the riba_navigation graph, so the same instance and its selection are shared by
     * the graph's destinations and outlive this fragment's view while the graph stays on the back
     * stack.
     */
    override val viewModel by navGraphViewModels<RibaViewModel>(R.id.riba_navigation) { defaultViewModelProviderFactory }
    /**
     * Activity-wide; lastOffersTime holds the tag of the last carousel card and persists while
     * this screen is rebuilt.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private lateinit var binding: FragmentRibaBinding
    /**
     * Assigned only when observeScreen emits; the list observer and filterRibas use it, and both
     * are registered after that assignment.
     */
    private lateinit var ribaAdapter: RibaAdapter
    private var accountCarousel: AccountCardViewHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRibaBinding.bind(view)
        viewModel.hasPendingChanges = AppUiHelpers.isDarkThemeOn(requireContext())
        setupToolbar(this, viewModel.translate(getString(R.string.riba_lista_pagamenti_titolo_nav)))
        viewModel.setupViewModel()
        // Each emission rebuilds the adapter, refreshes data and registers every observer below
        // again, all tied to the view lifecycle.
        viewModel.observeScreen().observe(viewLifecycleOwner) {
            ribaAdapter = RibaAdapter(this@RibaFragment)
            viewModel.refreshData()
            // elencoRiba delivers a String that filterRibas uses as the query.
            viewModel.elencoRiba.observe(viewLifecycleOwner) { elencoRiba ->
                filterRibas(elencoRiba)
            }
            viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
                accounts?.let {
                    // A null list leaves numberAccounts unchanged.
                    viewModel.numberAccounts.value = it.size
                }
            }
            // badge and title write the same two views as dialogMessage below, so the last value
            // emitted wins.
            viewModel.badge.observe(viewLifecycleOwner) { badge ->
                binding.selectedPaymentSum.text = badge
            }
            viewModel.title.observe(viewLifecycleOwner) { title ->
                binding.selectedPaymentText.text = title
            }
            viewModel.message.observe(viewLifecycleOwner) { message ->
                binding.placeholderSubtitle.text = message
            }
            // Every list is submitted, including an empty one, so the adapter never keeps stale items.
            viewModel.avvisi.observe(viewLifecycleOwner) {
                ribaAdapter.submitList(it)
            }
            viewModel.isLoading.observe(viewLifecycleOwner) {
                // Only an explicit true disables the button; false or null enables it.
                binding.nextBtn.isEnabled = it != true
            }

            // The selection's count and total.
            viewModel.dialogMessage.observe(viewLifecycleOwner) { (count, total) ->
                binding.selectedPaymentText.text = count
                binding.selectedPaymentSum.text = total
            }

            with(binding) {
                generalTitle.text =
                    viewModel.translate(getString(R.string.riba_lista_pagamenti_elenco_pagamenti))
                viewModel.translate(getString(R.string.riba_lista_pagamenti_seleziona_tutti))
                selectedPaymentText.text =
                    viewModel.translate(getString(R.string.riba_lista_pagamenti_no_pagamento_selezioanto))
                nextBtn.text =
                    viewModel.translate(getString(R.string.riba_lista_pagamenti_avanti_btn))
                placeholderTitle.text =
                    viewModel.translate(getString(R.string.riba_lista_pagamenti_placeholder_title_key))
                placeholderSubtitle.text =
                    viewModel.translate(getString(R.string.riba_lista_pagamenti_placeholder_content_key))

                nextBtn.setOnClickListener {
                    viewModel.onNextButtonClick()
                }

                // Setup account carousel
                accountCarousel = AccountCardViewHolder(
                    accountCardCarousel,
                    this@RibaFragment,
                    viewModel.translate(
                        getString(
                            R.string.riba_lista_pagamenti_carousel_label)),
                    true
                )
                ribaListRecycler.adapter = ribaAdapter
                // Cards are set only if accounts already holds a value here, and the last card tag
                // seen is preselected; the accounts observer above only counts them.
                viewModel.accounts.value?.let {
                    with(accountCarousel){
                        this?.selectedId = mainViewModel.lastOffersTime
                        this?.setCards(it)
                    }
                }
                // A null outline provider gives the app bar no outline, so no elevation shadow is
                // drawn.
                appBar.outlineProvider = null
            }
            // The bank checked the selected notices: the summary.
            viewModel.dismiss.observe(viewLifecycleOwner) {
                findNavController().navigate(R.id.action_navigation_riba_to_riba_riepilogo)
            }
        }
        // Runs on every view creation, after the observers are set up, so a selection kept in the
        // graph-scoped view model is summarised again.
        if (viewModel.hasSelectedAvvisi()) {
            viewModel.updateSelectedRibas()
        }
    }

    override fun onCardScrolled(cardIndex: Int, cardTag: Long?, cardType: CardType) {
        // Passes the previous tag as lastSearch before storing the new one: going from card tag 5
        // to 7 calls ribaDeal(lastSearch = 5, dealId = 7), then lastOffersTime becomes 7. A null
        // tag is passed on as it is.
        viewModel.setDealId(cardTag)
        viewModel.ribaDeal(lastSearch = mainViewModel.lastOffersTime, dealId = cardTag)
        mainViewModel.lastOffersTime = cardTag
    }

    /**
     * Same steps as onCardScrolled, so a snap after a scroll onto the same card repeats the
     * request with equal tags.
     */
    override fun onCardSnapped(cardIndex: Int, cardTag: Long?, cardType: CardType) {
        viewModel.setDealId(cardTag)
        viewModel.ribaDeal(lastSearch = mainViewModel.lastOffersTime, dealId = cardTag)
        mainViewModel.lastOffersTime = cardTag
    }

    /**
     * Navigates to the account details only when the selected card has details, passing them under
     * the key account_details.
     */
    override fun onCardClick(cardIndex: Int, cardTag: Long?, cardType: CardType) {
        val account = accountCarousel?.selectedCard as Account?
        account?.details?.let {
            findNavController().navigate(
                resId = R.id.account_card_details_fragment,
                bundleOf("account_details" to it)
            )
        }
    }

    /**
     * Row taps go straight to the view model; the toggleAvviso override below is the adapter's
     * other path.
     */
    override fun onAvvisoClick(avviso: UiAvvisoModel, position: Int) {
        viewModel.toggleAvviso(avviso)
    }

    /**
     * Flips the tapped item on a copy of the list and recomputes its group header. Example: group
     * A has a header and items 1 to 3, with 1 and 2 selected. Tapping 3 makes all three selected,
     * so the view model handles the toggle and the local copy is dropped. Tapping 1 instead leaves
     * it unselected, so the header is cleared and the copy is written back.
     */
    override fun toggleAvviso(avviso: UiAvvisoModel, position: Int) {
        with(viewModel) {
            val isSelected = !avviso.isSelected
            val updatedItem = avviso.copy(isSelected = isSelected)

            val currentList = avvisi.value?.toMutableList()
            // Matches on groupKey, code, reference, number and dueDate rather than equality. With
            // no match the index is -1 and no item is replaced; with no list both values are null
            // and nothing is replaced.
            val index = avvisi.value?.indexOfFirst {
                avviso.groupKey == it.groupKey && avviso.code == it.code && avviso.reference == it.reference &&
                    avviso.number == it.number && avviso.dueDate == it.dueDate
            }
            if (index != -1 && currentList != null) {
                currentList[index!!] = updatedItem
            }

            // Header rows are left out; all is also true when the group has no other rows.
            val groupedByK = currentList?.filter {
                !isHeaderType(it.type) && avviso.groupKey == it.groupKey
            }?.all { it.isSelected }
            if (groupedByK == true) {
                // Inside with(viewModel) this one-argument call resolves to the view model's
                // toggleAvviso, not this two-argument override.
                toggleAvviso(avviso)
                return@with
            } else {
                // Not every item of the group is selected: unselect the group header
                val header = currentList?.find { isHeaderType(it.type) && avviso.groupKey == it.groupKey }
                if (header != null) {
                    val index = currentList.indexOf(header)
                    val headerItem = header.copy(isSelected = false)
                    currentList[index] = headerItem
                }
            }
            // A null list is stored as empty.
            this.avvisi.value = currentList ?: listOf()
            this.updateSelectedRibas()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var carousToShow = CDMessaggiFunctionType.PAGEFFETTI

        // Requested once per fragment creation, before any view exists, along with whether the
        // screen was opened from the menu.
        mainViewModel.loadAcceptanceMessage(isFromMenu(), carousToShow)
    }

    companion object {
        /** Kept for the screen's glue (RibaObserver). */
        @JvmField
        var initMarker = 0

        /**
         * Reading binding before onViewCreated throws, since it is lateinit.
         */
        @JvmStatic
        fun bindingOf(fragment: RibaFragment) = fragment.binding
    }

    /**
     * Asks the view model for notices matching the query only when none are loaded; otherwise the
     * current list is resubmitted and the query goes unused.
     */
    private fun filterRibas(query: String) {
        if (viewModel.avvisi.value.isNullOrEmpty()) {
            viewModel.ribaList(query)
        } else ribaAdapter.submitList(viewModel.avvisi.value)
    }
}
