/*
 * Navigation modes for the transfer flow, each carrying a private integer from 0 to 4.
 */
package it.torralin.hb3.evmera.ui.giroconto

enum class GirocontoNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4)
}
