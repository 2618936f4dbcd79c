package it.torralin.hb3.evmera.ui.bilancio.filter

import app.bilancio.filter.AbstractBilancioFilterFragment

/**
 * Adds nothing of its own; all behaviour comes from AbstractBilancioFilterFragment.
 */
class BilancioFilterFragment : AbstractBilancioFilterFragment()
