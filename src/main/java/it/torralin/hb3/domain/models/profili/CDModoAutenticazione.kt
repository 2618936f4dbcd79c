/*
 * Lists two authentication modes, each keeping its upper-case string private.
 */
package it.torralin.hb3.domain.models.profili

enum class CDModoAutenticazione(private val value: String) {
    fULL("FULL"),
    lIGHT("LIGHT");
}
