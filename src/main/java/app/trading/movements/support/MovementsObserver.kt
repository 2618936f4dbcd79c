/*
 * Refreshes the movements bottom sheet: on each change it casts the observed value to
 * MovementsData and hands its items to the list's adapter.
 */
package app.trading.movements.support

import androidx.lifecycle.Observer
import app.trading.order.MovementsData
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListBottomSheetAdapter
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListFragment

class MovementsObserver<T>(private val fragment: TradingMovementsListFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // A null value passes null items to setItems.
        val items = value as MovementsData?
        (fragment.bottomSheetBinding.productList.adapter as TradingMovementsListBottomSheetAdapter).setItems(
            items?.items
        )
    }
}
