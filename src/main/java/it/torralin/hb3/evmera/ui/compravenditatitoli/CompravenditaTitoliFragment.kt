/*
 * Buy/sell screen whose behaviour is all inherited from BuySellFragment.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import app.trading.buysell.BuySellFragment

class CompravenditaTitoliFragment : BuySellFragment()
