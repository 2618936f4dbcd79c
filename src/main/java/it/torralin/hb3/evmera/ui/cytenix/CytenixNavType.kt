package it.torralin.hb3.evmera.ui.cytenix

/**
 * The numeric values follow declaration order, from 0 to 4.
 */
enum class CytenixNavType(private val value: Int) {
    DETAIL(0), AUTHORIZE(1), NEW(2), SIGN(3), REVOKE(4);
}
