/*
 * Enumerates three navigation modes, each carrying an explicit integer value.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

enum class CbillNavType(val value: Int) {
    DETAIL(0), CREATE(1), NEW(2);
}
