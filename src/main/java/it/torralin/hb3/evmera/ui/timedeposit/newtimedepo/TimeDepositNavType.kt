/*
 * Lists five time deposit navigation types, each holding a private Int from 0 to 4.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

enum class TimeDepositNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    REVOKE(3),
    REVOKE_FROM_ESITO(4)
}
