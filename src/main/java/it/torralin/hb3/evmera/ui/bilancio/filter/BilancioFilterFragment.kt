package it.torralin.hb3.evmera.ui.bilancio.filter

import app.bilancio.filter.BilancioFilterFragment2

/**
 * Adds nothing of its own; all behaviour comes from BilancioFilterFragment2.
 */
class BilancioFilterFragment : BilancioFilterFragment2()
