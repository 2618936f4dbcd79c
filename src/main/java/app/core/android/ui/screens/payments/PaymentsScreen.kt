package app.core.android.ui.screens.payments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavArgs
import app.core.android.ui.databinding.FragmentPaymentsBinding
import app.payments.list.PaymentItem
import app.payments.list.PaymentsListAdapter
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.payments.PaymentsFragment
import it.torralin.hb3.evmera.ui.payments.PaymentsViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/* The payments history screen's parts. */

/** Base of the payments history: a screen of the app with its layout; its menu exports the list (PDF, XLS). */
open class BasePaymentsFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.saldo_e_movimenti_menu, menu)
    }
}

/** Arguments of the payments history (navigation's generated form): the transfers' history with details. */
data class PaymentsFragmentArgs(val withDetails: Boolean = false) : NavArgs {
    fun toBundle() = Bundle().apply { putBoolean("withDetails", withDetails) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaymentsFragmentArgs(bundle.getBoolean("withDetails", false))
    }
}

/** The accounts: the carousel's cards (the carousel then snaps to one, whose payments load). */
class AccountsObserver(private val fragment: PaymentsFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.accountCarousel?.setCards(value)
    }
}

/** The account's payments: the sheet's list. */
class ItemsObserver(private val fragment: PaymentsFragment) : Observer<List<PaymentItem>> {
    override fun onChanged(value: List<PaymentItem>) {
        (fragment.bottomSheetBinding.paymentsList.adapter as PaymentsListAdapter)
            .submitList(value.map { PaymentsListAdapter.PaymentListItem.PaymentsItemRecyclerItem(it) })
    }
}

/** Shows the carousel and the sheet with the list once the screen is laid out. */
class BottomSheetOpener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentPaymentsBinding,
    private val fragment: PaymentsFragment
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        binding.accountCardCarousel.visibility = View.VISIBLE
        bottomSheet.show()
    }
}

/** The filter button: opens the filter on the list's filter, with the default one and the types the bank offers. */
class FilterButtonClickListener(
    private val bottomSheet: CDSBottomSheet,
    private val binding: FragmentPaymentsBinding,
    private val fragment: PaymentsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.paymentsViewModel
        fragment.findNavController().navigate(
            R.id.action_navigation_payments_history_to_navigation_payments_history_filter,
            bundleOf(
                "paymentsFilter" to viewModel.filter,
                "defaultPaymentsFilter" to viewModel.getDefaultFilter(),
                "paymentsTypes" to viewModel.buildPaymentsTypes()
            )
        )
    }
}

/** A format of the export asked for: [callback] exports the list in it. */
class PrintMovementObserver(private val callback: (String) -> Unit) : Observer<String> {
    override fun onChanged(value: String) = callback(value)
}

/** Exports the list of [viewModel] in a format (PDF, XLS); the document comes back as printData. */
class PrintMovementCallback(private val viewModel: PaymentsViewModel) : (String) -> Unit {
    override fun invoke(type: String) = viewModel.exportList(type)
}

/** An exported list: shared as a file of the format asked for (a sheet for XLS, else a PDF). */
class PrintDataObserver(private val fragment: PaymentsFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(if (fragment.paymentsViewModel.printMovementData.value == "XLS") fragment.writeBytesAsFile(value, "pagamenti", ".xls")
            else fragment.writeBytesAsPdf(value, "pagamenti"))
    }
}
