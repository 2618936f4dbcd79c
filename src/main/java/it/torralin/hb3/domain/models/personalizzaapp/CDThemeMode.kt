/*
 * Lists three theme modes with upper-case string values and an empty companion object.
 */
package it.torralin.hb3.domain.models.personalizzaapp

enum class CDThemeMode(val value: String) {
    iNHERIT("INHERIT"),
    dARK("DARK"),
    lIGHT("LIGHT");

    companion object
}
