package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import app.base.core.ui.screen.base.BaseScreenFragment

/**
 * The body is empty; all behaviour is inherited from BaseScreenFragment.
 */
class ElencoBonificiEsitoFragment : BaseScreenFragment()
