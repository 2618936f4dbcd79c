/*
 * Maps each quick-action draft type to a camel-case string held in a private value, so only the
 * enum itself can read that string.
 */
package it.torralin.hb3.domain.models.azionirapide

enum class CDTipologiaBozzaAzioniRapide(private val value: String) {
    bONIFICO_FISCALE("bonificoFiscale"),
    bONIFICO_ESTERO("talbeLor"),
    bOLLETTINO__POSTALE_BIANCO("bollettinoPostaleBiano"),
    bOLLETTINO__POSTALE_PREMARCATO("bollettinoPostalePremarcato"),
    fRECCIA("freccia"),
    f24("f24"),
    cyteNix("cytenix");

    companion object
}
