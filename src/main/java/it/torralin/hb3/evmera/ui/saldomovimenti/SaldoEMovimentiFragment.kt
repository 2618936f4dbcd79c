package it.torralin.hb3.evmera.ui.saldomovimenti

import app.shared.lib.ui.features.movements.BaseMovementsFragment

/**
 * All behaviour comes from BaseMovementsFragment; this class adds no overrides.
 */
class SaldoEMovimentiFragment : BaseMovementsFragment()
