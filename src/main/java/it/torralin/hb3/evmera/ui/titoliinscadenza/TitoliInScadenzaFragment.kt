/*
 * Shows the user's dossiers as cards in a carousel and, in a bottom sheet, the rows falling due
 * for the selected card, all backed by a view model shared across the titoli_in_scadenza
 * navigation graph. onViewCreated binds the views, starts the first load in the view model's scope
 * and attaches observers for accounts, rows, amount visibility and loading. Each carousel snap or
 * scroll cancels the running per-account job before launching a new one, so only the latest
 * selection keeps loading. Card and row clicks navigate to detail screens. showLoadingState hides
 * the list, the filter button and the empty placeholder until observers bring them back.
 */
package it.torralin.hb3.evmera.ui.titoliinscadenza

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.bank.app.domain.models.titoli.TitoloSelection
import app.ui.binding.FragmentTitoliInScadenzaBinding
import app.ui.binding.TitoliinscadenzaBottomSheetBinding
import lib.bank.app.ui.screens.titoli.AccountsObserver
import app.ui.fragment.BaseFragment
import lib.bank.app.ui.screens.titoli.FilterClickListener
import lib.bank.app.ui.screens.titoli.OffersObserver
import lib.bank.app.ui.screens.titoli.RecyclerViewHelper
import lib.bank.app.ui.screens.titoli.ShowSheetRunnable
import lib.bank.app.ui.screens.titoli.TitoliForAccountLoader
import lib.bank.app.ui.screens.titoli.TitoliLoader
import lib.bank.app.ui.screens.titoli.list.TitoliAdapter
import lib.bank.app.ui.screens.titoli.list.TitoloColumns
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.setupToolbar
import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel
import unnamed.TitoliFilterObserver

class TitoliInScadenzaFragment :
    BaseFragment(R.layout.fragment_titoli_in_scadenza),
    BaseCardCarousel.CardCarouselListener, TitoliAdapter.TitoloClickListener, TitoliAdapter.PlaceholderListener {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the navigation graph rather than the fragment, so destinations inside that graph
     * get this same instance and can read the selection stored by onTitoloClick.
     */
    private val titoliViewModel: TitoliInScadenzaViewModel by navGraphViewModels(R.id.titoli_in_scadenza) { defaultViewModelProviderFactory }

    private var accountCarousel: AccountCardViewHolder? = null
    /**
     * The per-account load started by the latest carousel event; held so the next event can cancel
     * it before launching its own.
     */
    private var titoliJob: Job? = null
    private lateinit var binding: FragmentTitoliInScadenzaBinding
    private lateinit var bottomSheetBinding: TitoliinscadenzaBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate rather than onViewCreated, so it runs once per fragment instance and is
        // not repeated when the view is rebuilt after navigating back.
        mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.TITOLISCADENZA)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTitoliInScadenzaBinding.bind(view)

        // Inflated with attachToRoot false because sheet.addContent below adds this root; a view
        // that already had a parent could not be added there.
        bottomSheetBinding = TitoliinscadenzaBottomSheetBinding.inflate(layoutInflater, binding.root, false)
        accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this)
        setupToolbar(this, titoliViewModel.translate("titoliinscadenza.nav.titoliinscadenza.label"))

        // Runs in the view model's scope, so the first load keeps going even if this view is
        // destroyed before it ends.
        titoliViewModel.viewModelScope.launch { TitoliLoader(titoliViewModel).run() }
        // Stored for loadDossiers, which reads it when it builds AppSettings for the cards.
        titoliViewModel.isDarkTheme = ca.cards.support.AppUiHelpers.isDarkThemeOn(requireContext())

        showLoadingState()

        val sheet = findBottomSheet(this)
        sheet.addContent(bottomSheetBinding.root)

        // postDelayed queues the runnable on the main thread, so the sheet is shown 100 ms after
        // this method returns rather than during view setup.
        binding.root.postDelayed(ShowSheetRunnable(sheet, binding, this), 100)

        with(bottomSheetBinding) {
            listLabel.text = titoliViewModel.translate("titoliinscadenza.info.elencotitoliinscadenza.label")

            filterButton.setOnClickListener(FilterClickListener(sheet, binding, this@TitoliInScadenzaFragment))

            titoliInScadenzaList.adapter = TitoliAdapter(
                TitoloColumns(
                    titoliViewModel.translate("titoliinscadenza.info.dossier.label"),
                    titoliViewModel.translate("titoliinscadenza.info.rubrica.label")
                ),
                null,
                this@TitoliInScadenzaFragment,
                this@TitoliInScadenzaFragment,
                RecyclerViewHelper(bottomSheetBinding.titoliInScadenzaList),
                titoliViewModel.currentLanguage()
            )

            // Texts for the empty-list placeholder that updatePlaceholderVisibility shows or
            // hides.
            nothingPlaceholderTitle.text = titoliViewModel.translate("titoliinscadenza.info.elenco.placeholder.title.label")
            nothingPlaceholderSubtitle.text = titoliViewModel.translate("titoliinscadenza.info.elenco.placeholder.subtitle.label")
        }

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and added
        // again on recreation without piling up.
        titoliViewModel.accounts.observe(viewLifecycleOwner, AccountsObserver(this))

        titoliViewModel.titoli.observe(viewLifecycleOwner, OffersObserver(this))

        // Amount visibility and loading are both Boolean streams handled by the same observer
        // type; the first argument, 0 or 1, tells the two apart.
        titoliViewModel.messages().observe(viewLifecycleOwner, TitoliFilterObserver(0, this))

        titoliViewModel.loading.observe(viewLifecycleOwner, TitoliFilterObserver(1, this))

    }

    /**
     * Unlike onCardScrolled, this does not show the loading state first. A null selected card
     * skips the reload. A selected card that is not an Account makes the as Account? cast throw.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.lastOffers = dealId
        val account = accountCarousel?.getSelectedCard() as Account?

        account?.run {
            with(titoliViewModel) {
                // Cancelling first makes loadTitoli rethrow CancellationException, so the older
                // job leaves the rows alone instead of setting them.
                titoliJob?.cancel()
                titoliJob = viewModelScope.launch {
                    TitoliForAccountLoader(titoliViewModel, accountId).run()
                }
            }
        }
    }

    /**
     * Same reload as onCardSnapped, but the list is first hidden behind the loading placeholder.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        showLoadingState()
        mainViewModel.lastOffers = dealId
        val account = accountCarousel?.getSelectedCard() as Account?

        account?.run {
            with(titoliViewModel) {
                titoliJob?.cancel()
                titoliJob = viewModelScope.launch {
                    TitoliForAccountLoader(titoliViewModel, accountId).run()
                }
            }
        }
    }

    /**
     * Navigates only when a card is selected and it has details; otherwise the click does nothing
     * beyond clearing selectedGroup.
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        titoliViewModel.selectedGroup = null
        val details = (accountCarousel?.getSelectedCard() as Account?)?.details

        details?.let {
            findNavController().navigate(R.id.action_navigate_titoliinscadenza_to_account_card_detail,
                bundleOf(
                    "account_details" to it,
                    "navDaRispFondi" to false,
                ), null
            )
        }
    }

    /**
     * The selection goes into the shared view model before navigating, which is why the bundle
     * passed is empty.
     */
    override fun onTitoloClick(item: TitoloSelection) {
        titoliViewModel.selection(item)
        titoliViewModel.selectedGroup = null

        findNavController().navigate(R.id.action_navigate_titoliinscadenza_to_titolodettalio,
            Bundle(), null)
    }

    override fun updatePlaceholderVisibility() {
        // A list that has not loaded yet (null) counts as empty, so the placeholder shows.
        bottomSheetBinding.nothingPlaceholderContainer.isVisible = titoliViewModel.titoli.value?.isEmpty() ?: true
    }

    private fun showLoadingState() {
        with(bottomSheetBinding) {
            // isInvisible keeps each view's space in the layout, so the sheet does not resize
            // while loading.
            titoliInScadenzaList.isInvisible = true
            loadingPlaceholder.isVisible = true
            filterButton.isInvisible = true
            nothingPlaceholderContainer.isInvisible = true
        }
    }

    /** The view model and the carousel, for the observers and listeners of this screen. */
    override val viewModel: TitoliInScadenzaViewModel get() = titoliViewModel
    /**
     * Null until onViewCreated creates the carousel holder.
     */
    val carousel: AccountCardViewHolder? get() = accountCarousel

    companion object {
        internal const val DEFAULT_INDEX = 0
        const val COMPANION_ID = 0

        /**
         * bottomSheetBinding is lateinit, so calling this before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getBottomSheetBinding(fragment: TitoliInScadenzaFragment): TitoliinscadenzaBottomSheetBinding = fragment.bottomSheetBinding
    }

}
