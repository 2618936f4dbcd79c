package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

/**
 * The body is empty; all behaviour is inherited from BaseElencoBonificiEsitoFragment.
 */
class ElencoBonificiEsitoFragment : BaseElencoBonificiEsitoFragment()
