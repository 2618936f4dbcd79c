package it.torralin.hb3.evmera.ui.ricaricacellulare

import app.ui.fragment.feature.oneclick.BaseResultFragment

/**
 * All behaviour is inherited from BaseResultFragment, with nothing overridden here.
 */
class RicaricaCellulareResultFragment : BaseResultFragment()
