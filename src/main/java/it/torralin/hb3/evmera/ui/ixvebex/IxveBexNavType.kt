/*
 * Lists the flow's five navigation modes, each with a fixed integer code.
 */
package it.torralin.hb3.evmera.ui.ixvebex

enum class IxveBexNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4);
}
