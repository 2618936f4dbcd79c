/*
 * Lists the user's time deposits filtered by the account chosen in a card carousel, with a button
 * that opens a new deposit. The accounts observer fills the carousel. Each timeDeposits emission
 * replaces the stored full list and refilters it for viewModel.currentAccount. Snapping or
 * scrolling the carousel calls show with the selected card, which stores that account in the view
 * model and refilters. Tapping a row or its action opens the timedeposit destination with the
 * converted deposit and the action's ordinal.
 */
package it.torralin.hb3.evmera.ui.timedeposit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.account.carousel.AccountCardViewHolder
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.button.MaterialButton
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import shared.cards.support.toUiTimeDeposit
import ui.carousel.base.BaseCardCarousel
import ui.timedeposit.item.TimeDepositItemView
import ui.timedeposit.item.TimeDepositTranslations

/**
 * The user's time deposits (the list's destination that the flows return to): the accounts that hold
 * deposits as cards, the deposits of the chosen one. A deposit's detail opens its summary, its revocation
 * the early closing (the new deposit's screen redirects them by the action it is handed); "new" opens the
 * new deposit's form.
 */
class ElencoTimeDepositFragment : BaseFragment(R.layout.fragment_elenco_time_deposit), BaseCardCarousel.CardCarouselListener {

    /**
     * Scoped to this fragment, so currentAccount lasts only as long as this fragment's view model.
     */
    override val viewModel: TimeDepositViewModel by viewModels { defaultViewModelProviderFactory }

    lateinit var accountCarousel: AccountCardViewHolder
    private val adapter = DepositsAdapter()
    /**
     * The unfiltered list is kept here so switching accounts refilters without reloading.
     */
    private var deposits: List<CDTimeDeposit> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate("elencotimedeposit.nav.elencotimedeposit"))
        accountCarousel = AccountCardViewHolder(view.findViewById(R.id.accountCardCarousel), this,
            viewModel.translate("elencotimedeposit.info.selezionaconto.label"), true)
        view.findViewById<RecyclerView>(R.id.timedepositList)!!.adapter = adapter
        view.findViewById<TextView>(R.id.timedepositPlaceholder)!!.text = viewModel.translate("elencotimedeposit.info.nessunvincolo.label")
        view.findViewById<MaterialButton>(R.id.timedepositNuovo)!!.apply {
            text = viewModel.translate("timedeposit.info.nuovo.btn")
            // Opens the form with no arguments, unlike the rows' navigation.
            setOnClickListener { findNavController().navigate(R.id.timedeposit) }
        }

        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.accounts.observe(viewLifecycleOwner) { accountCarousel.setCards(it) }
        viewModel.timeDeposits.observe(viewLifecycleOwner) {
            deposits = it
            // Reuses the account chosen before, so a reload keeps the same filter; null shows
            // every deposit.
            show(viewModel.currentAccount)
        }
        viewModel.reload(false)
    }

    /** The deposits of [account] (all of them before an account is chosen). */
    private fun show(account: Account?) {
        // Stored so the next timeDeposits emission filters for the same account.
        viewModel.currentAccount = account
        // A deposit matches when its contoValrenex equals the account's id. For account 42 and
        // deposits on 42, 42 and 7, two rows show; an account whose id is null matches none.
        adapter.items = deposits.filter { account == null || it.accountNumber == account.numero }
        // The placeholder is visible exactly when the filtered list is empty.
        requireView().findViewById<TextView>(R.id.timedepositPlaceholder)!!.visibility =
            if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The new deposit's screen, handed [deposit] and what to do with it. */
    private fun open(deposit: CDTimeDeposit, action: CDContextActionType) = findNavController().navigate(
        R.id.timedeposit,
        bundleOf(getString(R.string.dispositiveModel) to deposit.toUiTimeDeposit(), getString(R.string.dispositiveAction) to action.ordinal)
    )

    override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = show(accountCarousel.selectedCard)

    /**
     * Scrolling refilters too, so the list follows the carousel while it moves.
     */
    override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = show(accountCarousel.selectedCard)

    /**
     * Card taps have no effect; only snapping and scrolling change the filter.
     */
    override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = Unit

    /** The rows of the deposits, each a [TimeDepositItemView]. */
    inner class DepositsAdapter : RecyclerView.Adapter<DepositsAdapter.Row>() {

        var items: List<CDTimeDeposit> = emptyList()
            set(value) {
                field = value
                // Rebinds every row; there is no diffing.
                notifyDataSetChanged()
            }

        inner class Row(val view: TimeDepositItemView) : RecyclerView.ViewHolder(view)

        /**
         * Translations and listeners are set once per row view. The listeners get their deposit
         * from the view, so a recycled row opens its current item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TimeDepositItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            currentLanguage = viewModel.currentLanguage()
            translations = TimeDepositTranslations(
                viewModel.translate("elencotimedeposit.info.tasso.label"), viewModel.translate("elencotimedeposit.info.stato.label"),
                viewModel.translate("elencotimedeposit.info.dettaglio.btn"), viewModel.translate("timedeposit.info.revoca.btn")
            )
            /**
             * Only the ordinal travels, so the receiving screen depends on CDContextActionType
             * keeping its order.
             */
            clickListener = TimeDepositItemView.ClickListener { open(it, CDContextActionType.VISUALIZZA_SALVATO) }
            actionListener = TimeDepositItemView.ActionListener { open(it, CDContextActionType.REVOCA_DELLA_DISPOSIZIONE) }
        })

        override fun getItemCount() = items.size

        /**
         * Binding replaces the row's deposit, and the click listeners then act on it.
         */
        override fun onBindViewHolder(holder: Row, position: Int) = holder.view.setItem(items[position])
    }
}
