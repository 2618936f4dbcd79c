package it.torralin.hb3.evmera.ui.bonificobir

import it.torralin.hb3.evmera.ui.bonificobir.BaseBonificoBirEsitoFragment as BaseEsitoFragment

/**
 * Inherits everything from BaseEsitoFragment and adds no behaviour of its own.
 */
class BonificoBirEsitoFragment : BaseEsitoFragment()
