/*
 * Five constants, each paired with a private integer code from 0 to 4.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

enum class BonificoDepositoNavType(private val value: Int) {
    DETAIL(0),

    AUTHORIZE(1),

    NEW(2),

    REVOKE(3),

    REVOKE_FROM_ESITO(4)
}
