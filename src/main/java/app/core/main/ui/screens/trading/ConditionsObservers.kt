package app.core.main.ui.screens.trading

import androidx.lifecycle.Observer
import app.trading.order.TradingOrder
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliCondizioniFragment

/** The conditions can be applied while their prices are consistent. */
class BuySellFlagObserver(private val fragment: CompravenditaTitoliCondizioniFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.applyButton.isEnabled = value
    }
}

/** The draft's price type shows its prices' fields. */
class BuySellNavObserver(private val fragment: CompravenditaTitoliCondizioniFragment) : Observer<TradingOrder?> {
    override fun onChanged(value: TradingOrder?) {
        value?.priceType?.let { fragment.updatePriceVisibility(it) }
    }
}
