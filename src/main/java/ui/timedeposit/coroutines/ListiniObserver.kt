/*
 * Pushes each emitted price-list list into the fragment's carousel adapter and preselects the
 * list's first entry in the view model.
 */
package ui.timedeposit.coroutines

import androidx.lifecycle.Observer
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewFragment

class ListiniObserver<T>(private val fragment: TimeDepositNewFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Null is accepted; the element type is not checked here.
        val list = value as List<TimeDepositPriceList>?
        fragment.carouselAdapter?.let {
            val adapter = it.binding.recyclerCarousel.adapter as TimeDepositCardAdapter
            adapter.differ.submitList(list, null)
        }
        // Null or empty lists select nothing.
        if (!list.isNullOrEmpty()) {
            fragment.viewModel.selectListino(list[0])
        }
    }
}
