package it.torralin.hb3.evmera.ui.ricaricacellulare

import it.torralin.hb3.evmera.ui.ricaricacellulare.BaseRicaricaCellulareResultFragment as BaseResultFragment

/**
 * All behaviour is inherited from BaseResultFragment, with nothing overridden here.
 */
class RicaricaCellulareResultFragment : BaseResultFragment()
