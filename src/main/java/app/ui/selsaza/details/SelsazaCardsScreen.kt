package app.ui.selsaza.details

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.transaction.items.TransactionItem
import app.transaction.items.TransactionsAdapter
import app.ui.binding.SelsazaCardsBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsFragment
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaNavType
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** The base of the prepaid cards' screen: the common fragment with its layout. */
abstract class LayoutFragment(@LayoutRes contentLayoutId: Int) : app.ui.fragment.BaseFragment(contentLayoutId)

/** Safe Args of the prepaid cards (selsaza_navigation): key "openRecharge" (open the top-up at once). */
data class SelsazaCardsArgs(val openRecharge: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelsazaCardsArgs = SelsazaCardsArgs(bundle.getBoolean("openRecharge", false))
    }
}

/** The sheet of the movements, once the screen is laid out: shown. */
class SheetPostRunnable(
    private val bottomSheet: CDSBottomSheet,
    private val binding: SelsazaCardsBinding,
    private val fragment: SelsazaCardsFragment,
) : Runnable {
    override fun run() {
        if (fragment.view != null) bottomSheet.show()
    }
}

/** A row tapped by position: the list keeps it in view. */
class TransactionListController(private val list: RecyclerView) : (Int) -> Unit {
    override fun invoke(position: Int) = list.smoothScrollToPosition(position)
}

/** The movements' filter, once its screen is in the graph (it is not in the tree). */
class BottomSheetClickListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: SelsazaCardsBinding,
    private val fragment: SelsazaCardsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        if (navController.graph.findNode(R.id.transactionsFilterFragment) != null) navController.navigate(R.id.transactionsFilterFragment)
    }
}

/** "Ricarica carta": the top-up of a prepaid card from an account. */
class RefillClickListener(private val fragment: SelsazaCardsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.parent?.findNode(R.id.selsazaCardRechargeFragment) != null)
            navController.navigate(R.id.selsazaCardRechargeFragment, Bundle().apply { putSerializable("navType", SelsazaNavType.NEW) })
    }
}

/** The prepaid cards: with none, the sheet stops loading and shows its placeholder. */
class FragmentObserver(private val fragment: SelsazaCardsFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        if (value.isEmpty()) {
            fragment.showTransactionList()
            SelsazaCardsFragment.setPlaceholderVisible(fragment, fragment.bottomSheetBinding, true)
        }
    }
}

/** The movements of the card in view, as the list's rows. */
class ResultObserver(private val fragment: SelsazaCardsFragment) : Observer<List<TransactionItem>> {
    override fun onChanged(value: List<TransactionItem>) {
        (fragment.bottomSheetBinding.transactionList.adapter as? TransactionsAdapter)
            ?.updateItems(value.map { TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem(it) })
        fragment.bottomSheetBinding.transactionList.isVisible = value.isNotEmpty()
    }
}

/** The amounts shown or hidden: the cards are loaded, or built again with the amounts so. */
class BalanceReceiver(private val viewModel: SelsazaCardsViewModel) : (Boolean) -> Unit {
    override fun invoke(amountVisible: Boolean) {
        if (viewModel.accountSnapshot == null) viewModel.loadAccounts() else viewModel.refreshAccounts(amountVisible)
    }
}

/** Hands the amounts' visibility to its receiver. */
class ViewModelHolder(private val receiver: (Boolean) -> Unit) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = receiver(value)
}
