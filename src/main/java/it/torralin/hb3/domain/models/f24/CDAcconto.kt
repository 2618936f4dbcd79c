/*
 * Maps an F24 yes/no flag to N or S and exposes that code publicly.
 */
package it.torralin.hb3.domain.models.f24

enum class CDAcconto(val value: String) {
    N("N"),

    S("S"),
}
