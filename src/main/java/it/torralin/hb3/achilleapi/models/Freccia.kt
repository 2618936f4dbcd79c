/*
 * Models a Freccia record for Moshi. The five properties without defaults are non-null and must be
 * present, while the rest are nullable and become null when the JSON omits them. Each @Json name
 * equals its property name, so renaming a Kotlin property still leaves the JSON key unchanged. The
 * two nested enums map fixed upper-case strings to constants.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Freccia(
    @Json(name = "contoValrenex") val contoValrenex: Long,
    @Json(name = "datiBollettino") val datiBollettino: DatiBollettino,
    @Json(name = "importo") val importo: Double,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime,
    @Json(name = "revocabile") val revocabile: Boolean,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "note") val note: String? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @Json(name = "stato") val stato: Stato? = null,
    @Json(name = "bozza") val bozza: Bozza? = null,
    @Json(name = "inviato") val inviato: Inviato? = null,
    @Json(name = "datiPagamento") val datiPagamento: DatiPagamentoFreccia? = null,
    @Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
    @Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
    @Json(name = "nativeId") val nativeId: String? = null,
    @Json(name = "dataPrenotazione") val dataPrenotazione: OffsetDateTime? = null,
    @Json(name = "statoEP") val statoEP: String? = null
) {
    enum class Stato(private val value: String) {
        @Json(name = "DA_AUTORIZZARE") dAAUTORIZZARE("DA_AUTORIZZARE"),
        @Json(name = "BOZZA") bOZZA("BOZZA"),
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO");

        fun getValue(): String {
            return value
        }
    }

    /**
     * Separate from Stato: NON_AUTORIZZATO, INVIATO and REVOCATO appear in both, but the constants
     * are different types and do not convert into each other.
     */
    enum class StatoDisposizione(private val value: String) {
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO");

        fun getValue(): String {
            return value
        }
    }
}
