/*
 * Lists the navigation modes a transfer screen can be opened with, each paired with an integer
 * code.
 */
package it.torralin.hb3.evmera.ui.bonificobir

enum class BonificoBirNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4)
}
