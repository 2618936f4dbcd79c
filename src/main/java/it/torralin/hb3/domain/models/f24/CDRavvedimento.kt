/*
 * An N/S flag whose code string is publicly readable through value.
 */
package it.torralin.hb3.domain.models.f24

enum class CDRavvedimento(val value: String) {
    N("N"),

    S("S"),
}
