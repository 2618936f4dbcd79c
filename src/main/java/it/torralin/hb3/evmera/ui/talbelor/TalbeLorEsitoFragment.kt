/*
 * Result screen that inherits all its behaviour from BaseTalbeLorEsitoFragment.
 */
package it.torralin.hb3.evmera.ui.talbelor

import it.torralin.hb3.evmera.ui.talbelor.BaseTalbeLorEsitoFragment

class TalbeLorEsitoFragment : BaseTalbeLorEsitoFragment()
