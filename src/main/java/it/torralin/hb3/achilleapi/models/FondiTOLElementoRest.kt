/*
 * Holds twenty nullable properties, each read from the JSON key named in its @Json annotation and
 * defaulting to null, so a missing key gives null. The @JsonClass annotation has Moshi use a
 * dedicated adapter class for this type. Reading dataSaldo needs an OffsetDateTime adapter
 * registered on the Moshi instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FondiTOLElementoRest(
    @Json(name = "idRapporto") val idRapporto: String? = null,
    @Json(name = "rapporto") val rapporto: String? = null,
    @Json(name = "descrizioneRapporto") val descrizioneRapporto: String? = null,
    @Json(name = "societa") val societa: String? = null,
    @Json(name = "descrizioneSGR") val descrizioneSGR: String? = null,
    @Json(name = "flagSicav") val flagSicav: FlagSicav? = null,
    @Json(name = "codiceFondo") val codiceFondo: String? = null,
    @Json(name = "descrizioneFondo") val descrizioneFondo: String? = null,
    @Json(name = "pratica") val pratica: String? = null,
    @Json(name = "saldoFondo") val saldoFondo: Double? = null,
    @Json(name = "divisaFondo") val divisaFondo: String? = null,
    @Json(name = "quotaFondoDivisa") val quotaFondoDivisa: Double? = null,
    @Json(name = "quotaFondoEuro") val quotaFondoEuro: Double? = null,
    @Json(name = "dataSaldo") val dataSaldo: OffsetDateTime? = null,
    @Json(name = "controvaloreSaldoDivisa") val controvaloreSaldoDivisa: Double? = null,
    @Json(name = "controvaloreSaldoEuro") val controvaloreSaldoEuro: Double? = null,
    @Json(name = "importoInvestito") val importoInvestito: Double? = null,
    @Json(name = "importoInvestitoDivisa") val importoInvestitoDivisa: Double? = null,
    @Json(name = "tipoVersamento") val tipoVersamento: String? = null,
    @Json(name = "importoMinimoVersamento") val importoMinimoVersamento: Double? = null
) {
    @Suppress("EnumEntryName")
    enum class FlagSicav(private val value: String) {
        @Json(name = "S")
        YES("S"),
        @Json(name = "N")
        NO("N")
    }
}
