package it.torralin.hb3.evmera.ui.compravenditatitoli

import app.trading.order.TradingOrder

/** A copy of the order with another [priceType]. */
fun TradingOrder.copy(priceType: String?): TradingOrder = copy().also { it.setPriceType(priceType) }
