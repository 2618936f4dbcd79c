/*
 * Describes one order record as Moshi maps it to and from JSON: the fund and account ids, an
 * amount, linked draft and sent data, a status, two timestamps, fund text fields and outcome
 * flags. Every property is nullable and defaults to null, so a key absent from the JSON and a key
 * sent as null both leave the property null. The nested enum limits the status to five values, and
 * each value is read and written by its @Json name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi use the generated OrdineSottoscrizioneJsonAdapter for this
 * class instead of reflection, and that adapter relies on the constructor parameter order and
 * types declared here.
 */
@JsonClass(generateAdapter = true)
data class OrdineSottoscrizione(
        @Json(name = "id")
        val id: Long? = null,
        @Json(name = "idFondo")
        val idFondo: Long? = null,
        @Json(name = "contoDossier")
        val contoDossier: Long? = null,
        @Json(name = "ccValrenex")
        val ccValrenex: Long? = null,
        @Json(name = "importoVersamento")
        val importoVersamento: Double? = null,
        @Json(name = "condivisione")
        val condivisione: List<Condivisione>? = null,
        @Json(name = "bozza")
        val bozza: Bozza? = null,
        @Json(name = "inviato")
        val inviato: Inviato? = null,
        @Json(name = "statoDisposizione")
        val statoDisposizione: StatoDisposizione? = null,
        @Json(name = "idBozzaCollegata")
        val idBozzaCollegata: Long? = null,
        @Json(name = "dataOrdine")
        val dataOrdine: OffsetDateTime? = null,
        @Json(name = "dataValuta")
        val dataValuta: OffsetDateTime? = null,
        @Json(name = "documentoInformativo")
        val documentoInformativo: String? = null,
        @Json(name = "descrizioneFondo")
        val descrizioneFondo: String? = null,
        @Json(name = "divisaFondo")
        val divisaFondo: String? = null,
        @Json(name = "fondo")
        val fondo: MilanoBelvarixFondi? = null,
        @Json(name = "pgEsito")
        val pgEsito: String? = null,
        @Json(name = "esitoMifid")
        val esitoMifid: String? = null,
        @Json(name = "checkAppropriatezza")
        val checkAppropriatezza: Boolean? = null
) {

    /**
     * valori ammessi per {@link OrdineSottoscrizione#statoDisposizione }
     */
    enum class StatoDisposizione(private val value: String) {
        @Json(name="NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @Json(name="IN_CORSO")
        iNCORSO("IN_CORSO"),

        @Json(name="INVIATO")
        iNVIATO("INVIATO"),

        @Json(name="ESITO_INCERTO")
        eSITOINCERTO("ESITO_INCERTO"),

        @Json(name="REVOCATO")
        rEVOCATO("REVOCATO");
    }
}
