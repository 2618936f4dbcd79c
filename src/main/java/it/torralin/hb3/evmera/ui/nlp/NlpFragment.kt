package it.torralin.hb3.evmera.ui.nlp

import app.nlp.ui.BaseNlpFragment

/**
 * Adds nothing to BaseNlpFragment; it only gives this package a concrete fragment class.
 */
class NlpFragment:BaseNlpFragment()
