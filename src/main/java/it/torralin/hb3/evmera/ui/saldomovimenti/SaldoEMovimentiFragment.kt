/*
 * Exposes the imported base fragment unchanged under this package's name.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti

import app.saldo.movimenti.SaldoEMovimentiFragment as BaseMovementsFragment

class SaldoEMovimentiFragment : BaseMovementsFragment()
