/*
 * Adds nothing of its own; all behaviour comes from BaseBelveRaEsitoFragment.
 */
package it.torralin.hb3.evmera.ui.belvera

class BelveRaEsitoFragment : BaseBelveRaEsitoFragment()
