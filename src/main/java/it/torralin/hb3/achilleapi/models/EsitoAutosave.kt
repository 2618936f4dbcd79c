package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter. Every property defaults to null, so an empty object parses. The
 * enum accepts only the exact strings "OK", "KO" and "CHECK"; any other value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class EsitoAutosave(
    @Json(name = "autosaveBeneficiario")
    val autosaveBeneficiario: AutosaveBeneficiario? = null,
    @Json(name = "contatto")
    val contatto: ContattoReqRes? = null,
    @Json(name = "contattiSimili")
    val contattiSimili: List<ContattoReqRes>? = null
) {
    /** Possibili stati della chiamata di autosave */
    enum class AutosaveBeneficiario(val value: String) {
        /** se il salvataggio del beneficiario si &#39;conclusode con successo */
        @Json(name = "OK") oK("OK"),

        /** se il salvataggio del beneficiario non si è concluso con successo */
        @Json(name = "KO") kO("KO"),

        /** se il salvataggio del beneficiario è avvenuto con successo ma è stato rileveto almeno un beneficiario simile. */
        @Json(name = "CHECK") cHECK("CHECK");
    }
}
