package it.torralin.hb3.evmera.ui.bonificobir

/**
 * Inherits everything from BaseBonificoBirEsitoFragment and adds no behaviour of its own.
 */
class BonificoBirEsitoFragment : BaseBonificoBirEsitoFragment()
