/*
 * Models one simplified section row for Moshi, which generates the row's JSON adapter. The seven
 * properties without defaults must be present in the JSON. The six nullable ones default to null
 * and may be omitted. The four yes/no flags are enums that appear in JSON as "N" or "S".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's code generator build this class's adapter at compile time,
 * so Kotlin defaults and nullability decide which fields are required.
 */
@JsonClass(generateAdapter = true)
data class RigaSezioneSemplificato(
    @Json(name = "sezione") val sezione: String,
    @Json(name = "codiceTributo") val codiceTributo: String,
    @Json(name = "ravvedimento") val ravvedimento: Ravvedimento,
    @Json(name = "immobiliVariati") val immobiliVariati: ImmobiliVariati,
    @Json(name = "acconto") val acconto: Acconto,
    @Json(name = "saldo") val saldo: Saldo,
    @Json(name = "annoRiferimento") val annoRiferimento: Int,
    @Json(name = "codiceEnte") val codiceEnte: String? = null,
    @Json(name = "numeroImmobili") val numeroImmobili: Int? = null,
    @Json(name = "rateazione") val rateazione: String? = null,
    @Json(name = "detrazione") val detrazione: Double? = null,
    @Json(name = "importoDebito") val importoDebito: Double? = null,
    @Json(name = "importoCredito") val importoCredito: Double? = null
) {
    enum class Acconto(private val value: String) {
        @Json(name = "N") NO("N"),
        @Json(name = "S") SI("S");
    }

    enum class ImmobiliVariati(private val value: String) {
        @Json(name = "N") NO("N"),
        @Json(name = "S") SI("S");
    }

    enum class Ravvedimento(private val value: String) {
        @Json(name = "N") NO("N"),
        @Json(name = "S") SI("S");
    }

    enum class Saldo(private val value: String) {
        @Json(name = "N") NO("N"),
        @Json(name = "S") SI("S");
    }
}
