/*
 * An N/S flag whose code string is private and cannot be read outside the enum.
 */
package it.torralin.hb3.domain.models.f24

enum class CDImmVariati(private val value: String) {
    N("N"),

    S("S"),
}
