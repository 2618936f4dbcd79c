/*
 * Order side, each with a one-letter code; ACQUISTO selects the buy button label.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

enum class UiTitoloNavSegno(val value: String) {
    ACQUISTO("A"),
    VENDITA("V")
}
