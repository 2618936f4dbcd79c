/*
 * Shows the cheque-book (carnet) screen, with an account card carousel and a bottom sheet listing
 * carnets, their counters and a "show all" switch. Snapping or scrolling the carousel writes the
 * selected account id into a view model shared across the assegniitalia navigation graph. The
 * carnet list and counters come back through LiveData observers registered in onViewCreated.
 * Tapping a carnet stores it in that shared view model before navigating, so the next screen can
 * read it there. Both bindings are lateinit and are set in onViewCreated, so they cannot be used
 * before the view exists.
 */
package it.torralin.hb3.evmera.ui.assegni

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

import java.io.Serializable

import app.base.common.data.model.cheques.CarnetModel
import app.banking.client.ui.databinding.AssegniitaliaBottomSheetCarnetBinding
import app.banking.client.ui.databinding.FragmentAssegniitaliaCarnetBinding
import app.ui.fragment.util.findBottomSheet
import app.banking.client.ui.extensions.isNavigationFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.banking.client.ui.extensions.uiStateObserver
import app.ui.fragment.BaseFragment
import app.banking.client.ui.screens.assegni.Dati
import app.banking.client.ui.screens.assegni.Helper
import app.banking.client.ui.screens.assegni.carnet.CarnetAdapter
import app.banking.client.ui.screens.assegni.carnet.Labels
import app.account.carousel.AccountCardViewHolder
import app.banking.client.ui.views.carousel.CardCarousel

import kotlinx.coroutines.launch

import ca.cards.support.AppUiHelpers

class AssegniItaliaCarnetFragment : BaseFragment(R.layout.fragment_assegniitalia_carnet), CardCarousel.CardCarouselListener,
    CarnetAdapter.ItemListener, CarnetAdapter.SheetListener {

    /**
     * Shows the empty placeholder when the view model's carnet list is empty or not yet loaded
     * (null), because the elvis operator falls back to true; a list of 2 carnets hides it.
     */
    override fun onItemSelectedSheet() {
        val nestedVisible = assegniItaliaViewModel.carnetList.value?.let {
            it.isEmpty()
        } ?: true
        bottomSheetBinding.nothingPlaceholderContainer.visibility = if (nestedVisible) View.VISIBLE else View.GONE
    }
    lateinit var binding: FragmentAssegniitaliaCarnetBinding
    lateinit var bottomSheetBinding: AssegniitaliaBottomSheetCarnetBinding
    /**
     * Stays null until onViewCreated, so carousel callbacks that arrive earlier stop at the safe
     * call and do nothing.
     */
    var accountCarousel: AccountCardViewHolder? = null

    /**
     * Ignores its parameters and reads the carousel's currently selected card instead; it returns
     * without navigating when there is no carousel, no selected card or no details.
     */
    override fun onItemSelected(position: Int, dealId: Long?, cardType: CardType) {
        val details = (accountCarousel?.getSelectedCard() as Account?)?.details ?: return

        findNavController().navigate(
            R.id.action_navigate_assegni_italia_carnet_to_account_card_detail,
            Bundle().apply {
                // Picks the Bundle method by checking at runtime which interface Account.Details
                // implements; both branches use the same "account_details" key, so the stored
                // value sits under one key either way.
                if (Parcelable::class.java.isAssignableFrom(Account.Details::class.java)) {
                    putParcelable("account_details", details as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Account.Details::class.java)) {
                        throw UnsupportedOperationException(
                            Account.Details::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("account_details", details as Serializable)
                }
                // This screen always passes false for this flag.
                putBoolean("navDaRispFondi", false)
            }
        )
    }



    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Also records the deal id on the activity-wide view model; an account without an id is stored
     * as -1L, for example a card whose id is null yields selectedAccountId = -1.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.selectedDealId = dealId
        (accountCarousel?.getSelectedCard() as Account?)?.let { model: Account ->
            assegniItaliaViewModel.selectedAccountId.value = model.id ?: -1L
        }
    }

    /**
     * Does the same as onCardSnapped, so the selection is kept up to date while scrolling, not
     * only when the carousel settles.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        mainViewModel.selectedDealId = dealId
        (accountCarousel?.getSelectedCard() as Account?)?.let { model: Account ->
            assegniItaliaViewModel.selectedAccountId.value = model.id ?: -1L
        }
    }
    override fun onItemClicked(item: CarnetModel) {
        // Must be set before navigating, because an empty Bundle is passed and the carnet reaches
        // the next screen only through the shared view model.
        assegniItaliaViewModel.selectedCarnet.value = item
        findNavController().navigate(R.id.action_navigate_assegni_italia_carnet_to_assegni_italia_assegni, Bundle())
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    // The view model is shared across the assegniitalia navigation graph
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.assegniitalia) }
    /**
     * Scoped to the graph's back stack entry, so every fragment in the assegniitalia graph gets
     * the same instance. The lazy entry is resolved on first use, and getBackStackEntry throws if
     * that graph is not on the back stack.
     */
    private val assegniItaliaViewModel: AssegniItaliaViewModel by viewModels(ownerProducer = { backStackEntry }, factoryProducer = { defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it runs once per fragment instance and not again when only the view
        // is recreated.
        mainViewModel.loadMessages(isNavigationFromMenu(), CDMessaggiFunctionType.ASSEGNIITALIA)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAssegniitaliaCarnetBinding.bind(view)

        // Inflated with the root as parent only for layout params; it is attached later through
        // the bottom sheet component's addContent.
        val inflatedSheet = layoutInflater.inflate(R.layout.assegniitalia_bottom_sheet_carnet, binding.root, false)
        bottomSheetBinding = AssegniitaliaBottomSheetCarnetBinding.bind(inflatedSheet)
        setupToolbarAndSystemBackWithDefaultAction(assegniItaliaViewModel.getLabel("assegniitalia.nav.assegniitalia.carnet"))
        assegniItaliaViewModel.darkTheme = AppUiHelpers.isDarkThemeOn(requireContext())
        // Resets the filter each time the view is created, whatever value it had before.
        assegniItaliaViewModel.showAllCarnets.value = false
        // Launched in the view model's scope, so loading continues after this fragment's view is
        // destroyed, for as long as the graph entry lives.
        assegniItaliaViewModel.viewModelScope.launch { assegniItaliaViewModel.loadCarnetData() }
        val comp = findBottomSheet()
        comp.addContent(bottomSheetBinding.root)
        // Hides the sheet 100 ms after posting, through the root view's message queue rather than
        // immediately.
        binding.root.postDelayed({ comp.hide() }, 100)
        with(bottomSheetBinding) {
            listLabel.text = assegniItaliaViewModel.getLabel("assegniitalia.info.listacarnet.label")
            mostraTuttiLabel.text = assegniItaliaViewModel.getLabel("assegniitalia.info.mostratutti.label")
            mostraTuttiSwitch.setOnCheckedChangeListener { _, isChecked -> assegniItaliaViewModel.showAllCarnets.value = isChecked }
            nothingPlaceholderTitle.text = assegniItaliaViewModel.getLabel("assegniitalia.info.carnet.placeholder.title.label")
            nothingPlaceholderSubtitle.text = assegniItaliaViewModel.getLabel("assegniitalia.info.carnet.placeholder.subtitle.label")
            // Labels takes these four texts by position, so their order matters.
            val labels = Labels(assegniItaliaViewModel.getLabel("assegniitalia.info.emissionecarnet.label"), assegniItaliaViewModel.getLabel("assegniitalia.info.composizionecarnet.label"), assegniItaliaViewModel.getLabel("assegniitalia.info.assegniamano.label"), assegniItaliaViewModel.getLabel("assegniitalia.info.dettaglio.btn"))
            val helper = Helper(carnetList)
            carnetList.adapter = CarnetAdapter(labels, itemListener = this@AssegniItaliaCarnetFragment, sheetListener = this@AssegniItaliaCarnetFragment,
                helper = helper, localeCode = assegniItaliaViewModel.getLocaleCode())
            // Counters show 0 until carnetCounters emits; after that, updateCounterLabels rewrites
            // both labels.
            numerocarnetLabel.text = StringBuilder().append(assegniItaliaViewModel.getLabel("assegniitalia.info.numerocarnet.label")).append(": ").append(0.toString()).toString()
            totaleassegniamanoLabel.text = StringBuilder().append(assegniItaliaViewModel.getLabel("assegniitalia.info.totaleassegniamano.label")).append(": ").append(0.toString()).toString()
        }
        accountCarousel = AccountCardViewHolder(binding.accountCardCarousel, this@AssegniItaliaCarnetFragment)
        assegniItaliaViewModel.getUiState().observe(viewLifecycleOwner, requireActivity().uiStateObserver())

        assegniItaliaViewModel.accountList.observe(viewLifecycleOwner) {}
        assegniItaliaViewModel.carnetCounters.observe(viewLifecycleOwner) { updateCounterLabels(it) }
        assegniItaliaViewModel.loadingState.observe(viewLifecycleOwner) {}
        // The cast holds because the adapter is set to a CarnetAdapter in the block above, before
        // this observer is registered.
        assegniItaliaViewModel.carnetList.observe(viewLifecycleOwner) { carnetListModels ->
            (bottomSheetBinding.carnetList.adapter as CarnetAdapter).submitList(carnetListModels)
        }
        assegniItaliaViewModel.errorEvent.observe(viewLifecycleOwner) {

        }
        assegniItaliaViewModel.getNavigationEvent().observe(viewLifecycleOwner) {}
    }

    /**
     * Builds "label: value" for both counters; for example, numeroCarnet = 3 gives the
     * numerocarnet label followed by ": 3".
     */
    fun updateCounterLabels(dati: Dati) {
        bottomSheetBinding.numerocarnetLabel.text = StringBuilder().append(assegniItaliaViewModel.getLabel("assegniitalia.info.numerocarnet.label")).append(": ").append(dati.numeroCarnet.toString()).toString()
        bottomSheetBinding.totaleassegniamanoLabel.text = StringBuilder().append(assegniItaliaViewModel.getLabel("assegniitalia.info.totaleassegniamano.label")).append(": ").append(dati.totaleAssegniAMano.toString()).toString()
    }



}
