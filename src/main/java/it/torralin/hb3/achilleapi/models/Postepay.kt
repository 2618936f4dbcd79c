/*
 * Holds a request record with an account number, amount and request time, plus optional
 * identifiers, IBAN, currency, shared parties, draft and sent records, status, card number, fees
 * and insertion time. Moshi maps each property to the JSON key named in its annotation. The
 * OffsetDateTime fields need an adapter registered on the Moshi instance, because Moshi has none
 * built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * contoValrenex, importo and dataRichiesta have no default and must be present; the rest may be
 * absent.
 */
@JsonClass(generateAdapter = true)
data class Postepay(
    @Json(name = "contoValrenex") val contoValrenex: Long,
    @Json(name = "importo") val importo: Double,
    @Json(name = "dataRichiesta") val dataRichiesta: OffsetDateTime,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "ibanContoValrenex") val ibanContoValrenex: String? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @Json(name = "bozza") val bozza: Bozza? = null,
    @Json(name = "inviato") val inviato: Inviato? = null,
    @Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "progressivo") val progressivo: String? = null,
    @Json(name = "panCarta") val panCarta: String? = null,
    @Json(name = "statoRichiesta") val statoRichiesta: String? = null,
    @Json(name = "commissioni") val commissioni: Double? = null,
    @Json(name = "dataInserimento") val dataInserimento: OffsetDateTime? = null,
    @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null
) {

    enum class StatoDisposizione(private val value: String) {
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO")
    }

}
