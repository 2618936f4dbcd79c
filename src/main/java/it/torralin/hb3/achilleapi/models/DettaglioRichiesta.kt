package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * All thirteen properties default to null; immagine holds a list of separate byte arrays.
 */
@s(generateAdapter = true)
data class DettaglioRichiesta(
    @q(name = "id")
    val id: Long? = null,
    @q(name = "richiesta")
    val richiesta: String? = null,
    @q(name = "codiceRichiesta")
    val codiceRichiesta: String? = null,
    @q(name = "dataInoltro")
    val dataInoltro: OffsetDateTime? = null,
    @q(name = "dataUltimaModifica")
    val dataUltimaModifica: OffsetDateTime? = null,
    @q(name = "statoRichiesta")
    val statoRichiesta: String? = null,
    @q(name = "prodotto")
    val prodotto: String? = null,
    @q(name = "contoValrenex")
    val contoValrenex: String? = null,
    @q(name = "noteCliente")
    val noteCliente: String? = null,
    @q(name = "datiUtente")
    val datiUtente: FvDatiUtente? = null,
    @q(name = "immagine")
    val immagine: List<ByteArray>? = null,
    @q(name = "templateCompilato")
    val templateCompilato: Template? = null,
    @q(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,
) {


    /**
     * Constant names differ from the strings they carry, e.g. iNCORSO holds "IN_CORSO"; each
     * string is also repeated in the annotation above it.
     */
    enum class StatoDisposizione(private val value: kotlin.String) {
        @q(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @q(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),

        @q(name = "INVIATO")
        iNVIATO("INVIATO"),

        @q(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        @q(name = "REVOCATO")
        rEVOCATO("REVOCATO");


    }
}
