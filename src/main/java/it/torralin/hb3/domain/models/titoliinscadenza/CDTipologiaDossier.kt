/*
 * Enumerates dossier types, each tied to its uppercase string value.
 */
package it.torralin.hb3.domain.models.titoliinscadenza

enum class CDTipologiaDossier(private val value: String) {
    dOSSIER("DOSSIER"), rUBRICA("RUBRICA"),
}
