/*
 * Two document modes, each holding a private integer code.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

enum class UiTitoloNavDocumenti(private val value: Int) {
    VISUALIZZA(1),
    PRESA_VISIONE(2)
}
