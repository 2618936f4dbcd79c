/*
 * Names the one-click quick-action types, each with a public upper-case string value.
 */
package it.torralin.hb3.domain.models.azionirapide

enum class CDTipologiaOneClickAzioniRapide(val value: String) {
    ixveBex("IXVEBEX"),
    bONIFICOGIRO("BONIFICOGIRO"),
    cARTACONTODISPOCATEGORIE("CARTACONTODISPOCATEGORIE"),
    rICARICACELLULARE("RICARICACELLULARE");

    companion object
}
