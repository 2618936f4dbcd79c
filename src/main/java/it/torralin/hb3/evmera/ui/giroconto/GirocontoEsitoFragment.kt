/*
 * Concrete outcome fragment that adds nothing to EsitoFragmentBase.
 */
package it.torralin.hb3.evmera.ui.giroconto

import app.core.mobile.ui.features.giroconto.EsitoFragmentBase

class GirocontoEsitoFragment : EsitoFragmentBase()
