/*
 * Kinds of talbelor navigation, each tagged with a fixed integer.
 */
package it.torralin.hb3.evmera.ui.talbelor

enum class TalbeLorNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4)
}
