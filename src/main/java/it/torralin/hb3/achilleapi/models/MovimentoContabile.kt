/*
 * Holds twenty nullable JSON fields of one movement record (five timestamps, two amounts and
 * thirteen strings), each defaulting to null, so any subset of keys can be present.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MovimentoContabile(
    @Json(name = "dataInserimento")
    val dataInserimento: OffsetDateTime? = null,

    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,

    @Json(name = "dataValrenex")
    val dataValrenex: OffsetDateTime? = null,

    @Json(name = "dataRegolamento")
    val dataRegolamento: OffsetDateTime? = null,

    @Json(name = "dataValutaBanca")
    val dataValutaBanca: OffsetDateTime? = null,

    @Json(name = "importoMovimento")
    val importoMovimento: Double? = null,

    @Json(name = "commissioni")
    val commissioni: Double? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "statoMovimento")
    val statoMovimento: String? = null,

    @Json(name = "funzioneMovimento")
    val funzioneMovimento: String? = null,

    @Json(name = "ibanBeneficiario")
    val ibanBeneficiario: String? = null,

    @Json(name = "intestazione")
    val intestazione: String? = null,

    @Json(name = "rapporto")
    val rapporto: String? = null,

    @Json(name = "anagraficaOrdinante")
    val anagraficaOrdinante: String? = null,

    @Json(name = "anagraficaBeneficiario")
    val anagraficaBeneficiario: String? = null,

    @Json(name = "codiceBicBeneficiario")
    val codiceBicBeneficiario: String? = null,

    @Json(name = "motivazioneBonifico")
    val motivazioneBonifico: String? = null,

    @Json(name = "motivazioneMovimento")
    val motivazioneMovimento: String? = null,

    @Json(name = "croOperazione")
    val croOperazione: String? = null,

    @Json(name = "tipoMovimento")
    val tipoMovimento: String? = null,
)
