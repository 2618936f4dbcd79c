/*
 * Holds one guarantee record that Moshi reads from and writes to JSON, mapping each Italian JSON
 * key to an English property name. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its property null. The custom toString prints the JSON key names
 * rather than the Kotlin names, so log output matches the wire format.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Garanzia(
    @Json(name = "pratica") val loanFile: String? = null,
    @Json(name = "progressivo") val sequence: Int? = null,
    @Json(name = "tipoGaranzia") val guaranteeType: String? = null,
    @Json(name = "descrizioneTipo") val typeDescription: String? = null,
    @Json(name = "stato") val status: String? = null,
    @Json(name = "codice") val code: String? = null,
    @Json(name = "descrizione") val description: String? = null,
    @Json(name = "divisa") val currency: String? = null,
    @Json(name = "importo") val amount: Double? = null,
    @Json(name = "esposizione") val exposure: Double? = null,
    @Json(name = "inizioValidita") val validFrom: OffsetDateTime? = null,
    @Json(name = "fineValidita") val validTo: OffsetDateTime? = null,
    @Json(name = "solidarieta") val jointLiability: String? = null,
    @Json(name = "percentuale") val percentage: Double? = null,
    @Json(name = "impiego") val purpose: String? = null
) {
    // Labels each value with its JSON field name.
    override fun toString(): String =
        "Garanzia(pratica=$loanFile, progressivo=$sequence, tipoGaranzia=$guaranteeType, " +
            "descrizioneTipo=$typeDescription, stato=$status, codice=$code, descrizione=$description, " +
            "divisa=$currency, importo=$amount, esposizione=$exposure, inizioValidita=$validFrom, " +
            "fineValidita=$validTo, solidarieta=$jointLiability, percentuale=$percentage, impiego=$purpose)"
}
