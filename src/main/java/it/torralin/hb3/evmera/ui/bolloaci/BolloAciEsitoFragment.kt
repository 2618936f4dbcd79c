package it.torralin.hb3.evmera.ui.bolloaci

/**
 * Declares no members; everything here comes from BaseBolloAciEsitoFragment.
 */
class BolloAciEsitoFragment : BaseBolloAciEsitoFragment()
