/*
 * Navigation modes of the top-up flow, each with a private integer code.
 */
package it.torralin.hb3.evmera.ui.ricaricacellulare

enum class RicaricaCellulareNavType(private val value: Int) {
    NEW(0), REPEAT(1), DETAILS(2), REVOKE(3), PRINT(4), AUTHORIZE(5)
}
