/*
 * Three navigation modes, each paired with a private integer code.
 */
package it.torralin.hb3.evmera.ui.bolloaci

enum class BolloAciNavType(private val value: Int) {
    DETAIL(0), AUTHORIZE(1), NEW(2)
}
