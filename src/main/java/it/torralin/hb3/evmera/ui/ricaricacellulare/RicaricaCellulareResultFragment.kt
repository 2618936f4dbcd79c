package it.torralin.hb3.evmera.ui.ricaricacellulare

/**
 * All behaviour is inherited from BaseRicaricaCellulareResultFragment, with nothing overridden here.
 */
class RicaricaCellulareResultFragment : BaseRicaricaCellulareResultFragment()
