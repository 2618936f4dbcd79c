/*
 * Holds one row of the local-taxes section as an immutable data class, and Moshi handles its JSON
 * form through a generated adapter. Four yes/no flags are modeled as nested enums.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * None of the eleven properties is nullable or has a default, so the generated adapter requires
 * every key to be present with a non-null value.
 */
@JsonClass(generateAdapter = true)
data class RigaSezioneTributiLocali(
    @Json(name = "codiceEnte")
    val codiceEnte: String,
    @Json(name = "ravvedimento")
    val ravvedimento: Ravvedimento,
    @Json(name = "immVariati")
    val immVariati: ImmVariati,
    @Json(name = "acconto")
    val acconto: Acconto,
    @Json(name = "saldo")
    val saldo: Saldo,
    @Json(name = "numeroImmobili")
    val numeroImmobili: Int,
    @Json(name = "codiceTributo")
    val codiceTributo: String,
    @Json(name = "infoTributo")
    val infoTributo: String,
    @Json(name = "annoRiferimento")
    val annoRiferimento: Int,
    @Json(name = "importoDebito")
    val importoDebito: Double,
    @Json(name = "importoCredito")
    val importoCredito: Double,
) {
    /**
     * Each flag enum maps the JSON strings N and S to the constants n and s; Moshi rejects any
     * other string when parsing.
     */
    enum class Ravvedimento(private val value: String) {
        @Json(name = "N")
        n("N"),

        @Json(name = "S")
        s("S"),
    }

    enum class ImmVariati(private val value: String) {
        @Json(name = "N")
        n("N"),

        @Json(name = "S")
        s("S"),
    }

    enum class Acconto(private val value: String) {
        @Json(name = "N")
        n("N"),

        @Json(name = "S")
        s("S"),
    }

    enum class Saldo(private val value: String) {
        @Json(name = "N")
        n("N"),

        @Json(name = "S")
        s("S"),
    }
}
