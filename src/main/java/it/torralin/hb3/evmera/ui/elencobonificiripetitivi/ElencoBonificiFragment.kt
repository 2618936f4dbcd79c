/*
 * Shows a carousel of accounts and a bottom sheet that lists recurring transfers, and routes each
 * carousel or list event to the shared view model and to navigation. onViewCreated binds both
 * layouts, starts loading in the view model's scope, shows the loading state, fills the bottom
 * sheet with translated labels and the adapter, and then registers the LiveData observers.
 * Carousel callbacks copy the selected account into the view model. Adapter callbacks either
 * toggle the empty placeholder or store the chosen transfer in the view model before navigating.
 * All state that outlives the view lives in the two view models.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter.ItemAction
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter.ItemActionListener
import ui.elencobonificiripetitivi.adapter.RecurringTransferAdapter.ListUpdateListener
import ui.elencobonificiripetitivi.adapter.TranslationSet
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import java.io.Serializable
import kotlinx.coroutines.launch
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentElencobonificiripetitiviBinding
import app.ui.binding.ElencobonificiBottomSheetBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ui.carousel.base.BaseCardCarousel

/**
 * The fragment passes itself as the listener to the AccountCardViewHolder and to the adapter, so
 * it receives every card and list-item event for this screen.
 */
class ElencoBonificiFragment : BaseFragment(R.layout.fragment_elencobonificiripetitivi), BaseCardCarousel.CardCarouselListener,
    ItemActionListener, ListUpdateListener {
    /**
     * Scoped to the activity, so the value written to lastOffersTime stays visible outside this
     * navigation graph.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to the R.id.elencobonificiripetitivi navigation graph. Values set here, such as the
     * selected item, lastAction and lastBonifico, stay in the same instance while the fragment
     * navigates to destinations in that graph.
     */
    val elencoBonificiViewModel by navGraphViewModels<ElencoBonificiViewModel>(R.id.elencobonificiripetitivi) {
        defaultViewModelProviderFactory
    }

    /**
     * Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentElencobonificiripetitiviBinding

    /**
     * Inflated apart from the fragment layout because its root is added to the bottom sheet, not
     * to binding.root.
     */
    lateinit var bottomSheetBinding: ElencobonificiBottomSheetBinding

    /**
     * Nullable, so the card callbacks use safe calls and do nothing until onViewCreated has
     * created the holder.
     */
    var accountCarousel: AccountCardViewHolder? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentElencobonificiripetitiviBinding.bind(view)
        // binding.root is passed only for layout parameters. attachToRoot is false because
        // addContent attaches the view later.
        bottomSheetBinding = ElencobonificiBottomSheetBinding.inflate(layoutInflater, binding.root, false)

        accountCarousel = AccountCardViewHolder(
            binding.accountCardCarousel,
            this,
            elencoBonificiViewModel.translate("elencobonificiripetitivi.info.contoaddebito.label"),
            true
        )

        setupToolbarAndSystemBackWithDefaultAction(this, elencoBonificiViewModel.translate("elencobonificiripetitivi.nav.elencobonificiripetitivi"))

        elencoBonificiViewModel.isDarkTheme = AppUiHelpers.isDarkThemeOn(requireContext())

        // The load runs in viewModelScope, so it is not cancelled when the view is destroyed. Its
        // results arrive through the observers registered below, which replace the loading state
        // shown next.
        elencoBonificiViewModel.viewModelScope.launch {
            elencoBonificiViewModel.loadBonifici()
        }
        showLoadingState()

        val bottomSheet = findBottomSheet(this)
        bottomSheet.addContent(bottomSheetBinding.root)

        // Opening the sheet is deferred by 100 ms on the root view's message queue, which runs
        // after the current layout pass.
        binding.root.postDelayed(
            SheetOpenRunnable(bottomSheet, binding, this),
            100
        )

        bottomSheetBinding.apply {
            listLabel.text = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.titolo.label")
            legendButton.setOnClickListener(LegendClickListener(bottomSheet, binding, this@ElencoBonificiFragment))
            mostraTuttiLabel.text = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.mostratutti.label")
            mostraTuttiSwitch.setOnCheckedChangeListener(MostraTuttiCheckedListener(bottomSheet, binding, this@ElencoBonificiFragment))
            nothingPlaceholderTitle.text = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.placeholder.title.label")
            nothingPlaceholderSubtitle.text = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.placeholder.subtitle.label")

            // Every label the adapter shows is translated once here and handed over as one
            // TranslationSet.
            val translations = TranslationSet(
                nextPaymentLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.prossimopagamento.label"),
                beneficiaryLabel = elencoBonificiViewModel.translate("bonificoperiodico.info.beneficiario.label"),
                reasonLabel= elencoBonificiViewModel.translate("elencobonificiripetitivi.info.causale.label"),
                statusLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.stato.label"),
                detailsButtonLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.dettaglio.btn"),
                activeStatusLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.attivo.label"),
                suspendedStatusLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.sospeso.label"),
                revokedStatusLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.revocato.label"),
                closedErrorStatusLabel = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.chiusoannullatoerrato.label")
            )

            // The swipe callback receives the same bonificiList the adapter is attached to.
            val adapter = RecurringTransferAdapter(
                translations = translations,
                listUpdateListener = this@ElencoBonificiFragment,
                itemActionListener = this@ElencoBonificiFragment,
                recyclerSwipeCallback = RecyclerSwipeCallback(bonificiList),
                currentLanguage = elencoBonificiViewModel.currentLanguage()
            )
            bonificiList.adapter = adapter
        }

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        elencoBonificiViewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        elencoBonificiViewModel.refreshEvent.observe(viewLifecycleOwner, RefreshObserver(this))

        elencoBonificiViewModel.bonificiLive.observe(viewLifecycleOwner, BonificiObserver(this))

        elencoBonificiViewModel.resetEvent.observe(viewLifecycleOwner, ListResetObserver(this))

        elencoBonificiViewModel.messageText().observe(viewLifecycleOwner, MessageObserver(this))

        elencoBonificiViewModel.homeRefreshEvent.observe(viewLifecycleOwner,  HomeRefreshObserver(this))

        // shouldReload acts as a one-shot flag. When it is set, loadMore is launched alongside
        // loadBonifici, and the flag is cleared so the next view creation does not load again.
        if (elencoBonificiViewModel.shouldReload) {
            elencoBonificiViewModel.viewModelScope.launch {
                elencoBonificiViewModel.loadMore()
            }

            elencoBonificiViewModel.shouldReload = false
        }
    }

    override fun onCardClick(position: Int, id: Long?, data: CardType) {
        // If no card is selected, the let block is skipped and no navigation happens.
        val selectedAccount = accountCarousel?.getSelectedCard() as Account?
        selectedAccount?.let {
            // An account without details leaves onCardClick without navigating.
            val accountDetails = selectedAccount.details ?: return
            val action = accountDetails
            findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_account_card_detail, Bundle().apply {
                // The check runs in order, so Parcelable wins when Account.Details implements both
                // interfaces. If it implements neither, the navigation throws
                // UnsupportedOperationException.
                when {
                    Parcelable::class.java.isAssignableFrom(Account.Details::class.java) -> {
                        putParcelable("account_details", action as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(Account.Details::class.java) -> {
                        putSerializable("account_details", action as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(Account.Details::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                putBoolean("navDaRispFondi", false)
            })
        }
    }

    override fun onCardSnapped(position: Int, id: Long?, data: CardType) {
        // The card id is stored even when it is null, which overwrites any earlier value.
        mainViewModel.lastOffersTime = id
        val selectedAccount = accountCarousel?.getSelectedCard() as Account?
        selectedAccount?.also {
            elencoBonificiViewModel.selectedAccount = selectedAccount
            // selectedAccountId changes only for a non-null accountId. With a null id,
            // selectedAccount changes while selectedAccountId keeps the previous account's id.
            selectedAccount.accountId?.let { accountId ->
                elencoBonificiViewModel.selectedAccountId.value = accountId
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their space and the sheet does not
     * change size while loading. The shown code never hides loadingPlaceholder again.
     */
    fun showLoadingState() {
        bottomSheetBinding.apply {
            bonificiList.isInvisible = true
            loadingPlaceholder.visibility = View.VISIBLE
            mostraTuttiLabel.isInvisible = true
            mostraTuttiSwitch.isInvisible = true
            nothingPlaceholderIcon.isInvisible = true
            nothingPlaceholderSubtitle.isInvisible = true
            nothingPlaceholderTitle.isInvisible = true
        }
    }

     /**
      * A null bonificiLive value counts as empty, so the placeholder shows until a first list
      * arrives. GONE removes the placeholder from the layout when items exist.
      */
     override fun onListUpdated() {
        val isEmpty = elencoBonificiViewModel.bonificiLive.value?.isEmpty() ?: true

        bottomSheetBinding.apply {
            nothingPlaceholderIcon.visibility = if (isEmpty) View.VISIBLE else View.GONE
            nothingPlaceholderSubtitle.visibility = if (isEmpty) View.VISIBLE else View.GONE
            nothingPlaceholderTitle.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

     override fun onItemAction(
        selectedBonifico: UIBelveRa,
        itemAction: ItemAction
    ) {
        // lastAction is stored before the action is routed, so it is already set when the
        // destination opens.
        elencoBonificiViewModel.lastAction = itemAction
        when (itemAction) {
            ItemAction.DetailsAction, ItemAction.EditAction -> {
                elencoBonificiViewModel.selectItem(selectedBonifico)
                elencoBonificiViewModel.openDetails()
                findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_elenco_bonifici_riepilogo)
            }
            ItemAction.DeleteAction, ItemAction.ShareAction -> {
                // The destination is told what to do through the "mode" argument: DeleteAction
                // sends 2, ShareAction sends 1 and ConfirmAction sends 0. DetailsAction and
                // EditAction send no mode and call openDetails instead.
                val operation = if (itemAction == ItemAction.DeleteAction) 2 else 1
                elencoBonificiViewModel.selectItem(selectedBonifico)
                findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_elenco_bonifici_riepilogo, Bundle().apply {
                    putInt("mode", operation)
                })
            }
            // Repeat does not navigate; the view model handles it on this screen.
            ItemAction.RepeatAction -> elencoBonificiViewModel.repeatItem(selectedBonifico)
            ItemAction.CancelAction -> {
                // Cancel stores the transfer in lastBonifico instead of calling selectItem, and it
                // opens the payments destination rather than the summary one.
                elencoBonificiViewModel.lastBonifico = selectedBonifico
                findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_elenco_bonifici_pagamenti, Bundle())
            }
            ItemAction.ConfirmAction -> {
                elencoBonificiViewModel.selectItem(selectedBonifico)
                findNavController().navigate(R.id.action_navigate_elenco_bonifici_to_elenco_bonifici_riepilogo, Bundle().apply {
                    putInt("mode", 0)
                })
            }
        }
    }

     /**
      * Scrolling shows the loading state right away, then updates the selection exactly as
      * onCardSnapped does.
      */
     override fun onCardScrolled(position: Int, id: Long?, data: CardType) {
        showLoadingState()

        mainViewModel.lastOffersTime = id
        val selectedAccount = accountCarousel?.getSelectedCard() as Account?
        selectedAccount?.also {
            elencoBonificiViewModel.selectedAccount = selectedAccount
            selectedAccount.accountId?.let { accountId ->
                elencoBonificiViewModel.selectedAccountId.value = accountId
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
