/*
 * Exposes the dettagliconto account detail fragment in this package without adding anything.
 */
package it.torralin.hb3.evmera.ui.profiloutenterapporti

import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.DordedexDettaglioContoFragment as DettaglioContoFragment

class DordedexDettaglioContoFragment : DettaglioContoFragment()
