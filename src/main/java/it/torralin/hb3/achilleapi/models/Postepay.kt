package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * contoValrenex, importo and dataRichiesta have no default and must be present; the rest may be
 * absent.
 */
@s(generateAdapter = true)
data class Postepay(
    @q(name = "contoValrenex") val contoValrenex: Long,
    @q(name = "importo") val importo: Double,
    @q(name = "dataRichiesta") val dataRichiesta: OffsetDateTime,
    @q(name = "id") val id: Long? = null,
    @q(name = "ibanContoValrenex") val ibanContoValrenex: String? = null,
    @q(name = "divisa") val divisa: String? = null,
    @q(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @q(name = "bozza") val bozza: Bozza? = null,
    @q(name = "inviato") val inviato: Inviato? = null,
    @q(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @q(name = "progressivo") val progressivo: String? = null,
    @q(name = "panCarta") val panCarta: String? = null,
    @q(name = "statoRichiesta") val statoRichiesta: String? = null,
    @q(name = "commissioni") val commissioni: Double? = null,
    @q(name = "dataInserimento") val dataInserimento: OffsetDateTime? = null,
    @q(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null
) {

    enum class StatoDisposizione(private val value: String) {
        @q(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @q(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @q(name = "INVIATO") iNVIATO("INVIATO"),
        @q(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @q(name = "REVOCATO") rEVOCATO("REVOCATO")
    }

}
