/*
 * Lists seven navigation modes, each holding a distinct private integer code.
 */
package it.torralin.hb3.evmera.ui.card.details

enum class AccountCardRechargeNavType(private val value: Int) {
    DETAIL(0),
    AUTHORIZE(1),
    NEW(2),
    RETRY(3),
    REVOKE(4),
    REVOKE_FROM_ESITO(5),
    AUTH_RECHARGE(6);
}
