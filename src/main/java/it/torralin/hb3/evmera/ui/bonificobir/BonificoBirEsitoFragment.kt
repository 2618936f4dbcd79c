package it.torralin.hb3.evmera.ui.bonificobir

import app.mobile.banking.presentation.ui.bonifico.BaseEsitoFragment

/**
 * Inherits everything from BaseEsitoFragment and adds no behaviour of its own.
 */
class BonificoBirEsitoFragment : BaseEsitoFragment()
