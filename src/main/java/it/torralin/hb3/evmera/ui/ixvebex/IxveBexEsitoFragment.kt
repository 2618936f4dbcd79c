package it.torralin.hb3.evmera.ui.ixvebex

import app.ixvebex.ui.AbstractIxveBexEsitoFragment

/**
 * Concrete outcome screen. All behaviour comes from AbstractIxveBexEsitoFragment.
 */
class IxveBexEsitoFragment : AbstractIxveBexEsitoFragment() {

}
