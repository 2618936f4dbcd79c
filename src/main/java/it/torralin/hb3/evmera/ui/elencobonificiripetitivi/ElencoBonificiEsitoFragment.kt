package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.BaseElencoBonificiEsitoFragment as BaseScreenFragment

/**
 * The body is empty; all behaviour is inherited from BaseScreenFragment.
 */
class ElencoBonificiEsitoFragment : BaseScreenFragment()
