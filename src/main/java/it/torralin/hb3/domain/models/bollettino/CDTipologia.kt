/*
 * Tells apart the two bollettino kinds, pre-marked and blank, by string code.
 */
package it.torralin.hb3.domain.models.bollettino

enum class CDTipologia(val value: String) {
    pREMARCATO("PREMARCATO"),
    bIANCO("BIANCO");
}
