/*
 * Defines a request model whose nineteen properties each map through @Json to the JSON key of the
 * same name. SwitchRequestJsonAdapter reads and writes it. For keys absent from the input, that
 * adapter falls back to the constructor defaults declared here.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * switchTotale is the only parameter with a non-null type and no default, so it must always be
 * supplied. Every other property defaults to null when omitted.
 */
@JsonClass(generateAdapter = true)
data class SwitchRequest (

    @Json(name = "switchTotale")
    val switchTotale: kotlin.Boolean,

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: kotlin.Long? = null,

    @Json(name = "contoDossier")
    val contoDossier: kotlin.Long? = null,

    @Json(name = "operazione")
    val operazione: Operazione? = null,

    @Json(name = "societa")
    val societa: kotlin.String? = null,

    @Json(name = "codiceFondo")
    val codiceFondo: kotlin.String? = null,

    @Json(name = "isinFondo")
    val isinFondo: kotlin.String? = null,

    @Json(name = "codicePratica")
    val codicePratica: kotlin.String? = null,

    @Json(name = "numQuote")
    val numQuote: kotlin.Double? = null,

    @Json(name = "importoSwitch")
    val importoSwitch: kotlin.Double? = null,

    @Json(name = "fondoRiferimento")
    val fondoRiferimento: kotlin.String? = null,

    @Json(name = "praticaRiferimento")
    val praticaRiferimento: kotlin.String? = null,

    @Json(name = "stato")
    val stato: kotlin.String? = null,

    @Json(name = "dataValuta")
    val dataValuta: java.time.OffsetDateTime? = null,

    @Json(name = "checkConflittoInteressi")
    val checkConflittoInteressi: kotlin.Boolean? = null,

    @Json(name = "checkAppropriatezza")
    val checkAppropriatezza: kotlin.Boolean? = null,

    @Json(name = "codiceEsito")
    val codiceEsito: kotlin.String? = null,

    @Json(name = "pgEsito")
    val pgEsito: kotlin.String? = null
) {
    /**
    * 
    * Values: FONDI,SICAV
    */
    enum class Operazione(private val value: kotlin.String) {
        @Json(name = "FONDI") fONDI("FONDI"),
        @Json(name = "SICAV") sICAV("SICAV");
    }

}
