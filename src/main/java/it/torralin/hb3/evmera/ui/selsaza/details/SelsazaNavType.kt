/*
 * Lists the card screens' navigation modes, each tied to an integer.
 */
package it.torralin.hb3.evmera.ui.selsaza.details

enum class SelsazaNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4),
}
