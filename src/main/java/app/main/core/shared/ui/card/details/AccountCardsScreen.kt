package app.main.core.shared.ui.card.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.main.core.shared.databinding.FragmentAccountCardsBinding
import app.transaction.items.TransactionItem
import app.transaction.items.TransactionsAdapter
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.card.details.AccountCardRechargeNavType
import it.torralin.hb3.evmera.ui.card.details.AccountCardsFragment
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.card.details.CardRechargeData
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilter
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** Safe Args of the card account (navigation_account_cards): key "openRecharge" (open the top-up at once). */
data class AccountCardsArgs(val openRecharge: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCardsArgs = AccountCardsArgs(bundle.getBoolean("openRecharge", false))
    }
}

/** The top-up opened from a context action on a transfer: the form with its navigation type and the transfer's data. */
data class AccountCardsDirections(val navType: AccountCardRechargeNavType, val uiBonifico: UIBonifico?) : NavDirections {
    override val actionId: Int get() = R.id.action_navigation_account_cards_to_accountCardRechargeFragment
    override val arguments: Bundle
        get() = bundleOf(
            "navType" to navType,
            "bonifico" to uiBonifico?.let {
                CardRechargeData(amount = it.amount, name = it.beneficiaryName.orEmpty(), iban = it.beneficiaryIban.orEmpty(),
                    reason = it.reason.orEmpty(), dispositiveState = it.dispositiveState)
            }
        )
}

/** "Ricarica": the top-up of the card accounts from an account. */
class RefillClickListener(private val fragment: AccountCardsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(
            R.id.action_navigation_account_cards_to_accountCardRechargeFragment,
            bundleOf("navType" to AccountCardRechargeNavType.NEW)
        )
    }
}

/** "Scarica": the card account's money back to an account, a transfer between the user's own accounts. */
object WithdrawClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.findNavController().navigate(R.id.giroconto)
    }
}

/** The movements' filter: the filter in force, and the card's default one for "clear". */
class FilterClickListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentAccountCardsBinding,
    private val fragment: AccountCardsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        val viewModel = fragment.viewModel
        navController.navigate(R.id.transactionsFilterFragment, bundleOf(
            "transactionsFilter" to viewModel.transactionsFilterPair.first,
            "defaultTransactionsFilter" to viewModel.buildTransactionsFilter()
        ))
    }
}

/** The filter chosen on the filter screen ("transactions_filter_request_key"): the movements of that filter. */
class TransactionsFilterListener(private val fragment: AccountCardsFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val filter = result.getParcelable<TransactionsFilter>("transactionsFilter") ?: return
        val viewModel = fragment.viewModel
        viewModel.transactionsFilter = Pair(filter, true)
        viewModel.fetchData(viewModel.selectedDealId, viewModel.selectedDealId, true)
    }
}

/** The sheet of the movements, once the screen is laid out: shown. */
class ShowSheetRunnable(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentAccountCardsBinding,
    private val fragment: AccountCardsFragment,
) : Runnable {
    override fun run() {
        if (fragment.view != null) bottomSheet.show()
    }
}

/** A movement tapped: its row opens or closes (its details). */
class TransactionsItemListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentAccountCardsBinding,
    private val fragment: AccountCardsFragment,
) : (TransactionItem) -> Unit {
    override fun invoke(item: TransactionItem) {
        item.expanded = !item.expanded
        fragment.bottomSheetBinding.transactionList.adapter?.notifyDataSetChanged()
    }
}

/** A row tapped by position: the list keeps it in view. */
class PositionClickListener(private val list: RecyclerView) : (Int) -> Unit {
    override fun invoke(position: Int) = list.smoothScrollToPosition(position)
}

/** The card accounts: with none, the sheet stops loading and shows its placeholder. */
class OrdinantiObserver(private val fragment: AccountCardsFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        if (value.isEmpty()) fragment.viewModel.transactionsLoadingState.value = false
    }
}

/** The movements of the card in view, as the list's rows. */
class TransactionRowsObserver(private val fragment: AccountCardsFragment) : Observer<List<TransactionItem>> {
    override fun onChanged(value: List<TransactionItem>) {
        (fragment.bottomSheetBinding.transactionList.adapter as? TransactionsAdapter)
            ?.updateItems(value.map { TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem(it) })
    }
}

/** The rows of the list while they are not loading. */
class RowsLiveData(viewModel: AccountCardsViewModel) : MediatorLiveData<List<TransactionItem>>() {
    init {
        addSource(viewModel.transactionItems) { if (viewModel.isLoading.value != true) value = it }
        addSource(viewModel.isLoading) { loading -> if (!loading) value = viewModel.transactionItems.value.orEmpty() }
    }
}

/** The list shown with its rows, or the placeholder without. */
class StateObserver(private val fragment: AccountCardsFragment) : Observer<List<TransactionItem>> {
    override fun onChanged(value: List<TransactionItem>) {
        val sheet = fragment.bottomSheetBinding
        sheet.transactionList.isVisible = value.isNotEmpty()
        fragment.setPlaceholderVisible(sheet, value.isEmpty())
    }
}

/** The screen's messages (the bank's errors are shown by the error dialog). */
class FooterEventsSource(val viewModel: AccountCardsViewModel) : MediatorLiveData<UiState>() {
    init {
        addSource(viewModel.messages()) { value = it }
    }
}

/** A failed request ends the sheet's loading: the placeholder shows instead of the spinner. */
class FooterEventsObserver(private val source: FooterEventsSource) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        if (value is UiState.Error) source.viewModel.transactionsLoadingState.value = false
    }
}
