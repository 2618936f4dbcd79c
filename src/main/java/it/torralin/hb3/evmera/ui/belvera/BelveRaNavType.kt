/*
 * Enumerates navigation modes, each paired with a distinct integer code from 0 to 6.
 */
package it.torralin.hb3.evmera.ui.belvera

enum class BelveRaNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4),
    MOD_SOSPENDI(5),
    MOD_RIATTIVA(6)
}
