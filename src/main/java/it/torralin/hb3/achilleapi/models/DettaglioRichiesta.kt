/*
 * Holds thirteen optional properties: a Long id, strings, timestamps, nested user and template
 * objects, a list of byte arrays and an enum status. Each defaults to null, so any subset of JSON
 * keys can be read.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DettaglioRichiesta(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "richiesta")
    val richiesta: String? = null,
    @Json(name = "codiceRichiesta")
    val codiceRichiesta: String? = null,
    @Json(name = "dataInoltro")
    val dataInoltro: OffsetDateTime? = null,
    @Json(name = "dataUltimaModifica")
    val dataUltimaModifica: OffsetDateTime? = null,
    @Json(name = "statoRichiesta")
    val statoRichiesta: String? = null,
    @Json(name = "prodotto")
    val prodotto: String? = null,
    @Json(name = "contoValrenex")
    val contoValrenex: String? = null,
    @Json(name = "noteCliente")
    val noteCliente: String? = null,
    @Json(name = "datiUtente")
    val datiUtente: FvDatiUtente? = null,
    @Json(name = "immagine")
    val immagine: List<ByteArray>? = null,
    @Json(name = "templateCompilato")
    val templateCompilato: Template? = null,
    @Json(name = "statoDisposizione")
    val statoDisposizione: StatoDisposizione? = null,
) {


    enum class StatoDisposizione(private val value: kotlin.String) {
        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @Json(name = "IN_CORSO")
        iNCORSO("IN_CORSO"),

        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        @Json(name = "ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO");


    }
}
