/*
 * Lists the three outcomes of saving a beneficiary automatically.
 */
package it.torralin.hb3.domain.models.autenticazioni

enum class CDAutosaveBeneficiario(val value: String) {
    oK("OK"),
    kO("KO"),
    cHECK("CHECK");

    companion object
}
