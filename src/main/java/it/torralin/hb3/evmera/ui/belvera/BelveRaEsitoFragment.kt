package it.torralin.hb3.evmera.ui.belvera

import it.torralin.hb3.evmera.ui.belvera.BaseBelveRaEsitoFragment as EsitoBaseFragment

/**
 * Adds nothing to the base result screen, so all behaviour is inherited.
 */
class BelveRaEsitoFragment : EsitoBaseFragment()
