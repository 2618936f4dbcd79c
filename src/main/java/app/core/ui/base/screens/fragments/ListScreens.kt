package app.core.ui.base.screens.fragments

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiPagamentiFragment
import ui.elencobonificiripetitivi.adapter.RecurringTransferPaymentsAdapter

/*
 * The base and helpers of a screen that lists items in a bottom sheet (the paid instalments of a recurring transfer).
 */

/** The base of a list screen: the common fragment. */
abstract class ListFragment(@LayoutRes layout: Int) : app.ui.fragment.BaseFragment(layout)

/** The list's recycler: shown once it has items. */
class RecyclerBinder(val recyclerView: RecyclerView) {
    fun bind(count: Int) {
        recyclerView.isVisible = count > 0
    }
}

/** The paid instalments read from the bank: the list shows them. */
class FragmentObserver(private val fragment: ElencoBonificiPagamentiFragment) : Observer<List<UIBonifico>> {
    override fun onChanged(value: List<UIBonifico>) {
        (fragment.bottomSheetBinding.pagamentiList.adapter as RecurringTransferPaymentsAdapter).submitList(value)
    }
}
