/*
 * Lists the modes the rav form can open in, each with an integer value.
 */
package it.torralin.hb3.evmera.ui.rav

enum class RavNavType(private val value: Int) {
    DETAIL(0),
    NEW(1),
    REVOKE(2),
    AUTHORIZE(3),
    REVOKE_FROM_RESULT(4)
}
