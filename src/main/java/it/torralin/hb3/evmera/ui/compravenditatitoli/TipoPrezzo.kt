/*
 * Order price types, each mapped to the short code held in value.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

enum class TipoPrezzo(val value: String) {
    LIMITATO("S"),
    AL_MEGLIO("N"),
    START_BUY("SB"),
    STOP_LESS("SL"),
    START_BUY_LIMIT("SBL"),
    STOP_LESS_LIMIT("SLL")
}
