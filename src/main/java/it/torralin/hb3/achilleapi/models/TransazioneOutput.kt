/*
 * Holds one transaction record as fifteen nullable properties, each defaulting to null and bound
 * to JSON keys by its @Json name; TransazioneOutputJsonAdapter reads and writes it, and any key
 * missing from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The adapter's reflective constructor lookup depends on this parameter order, so adding or
 * reordering properties needs matching changes in TransazioneOutputJsonAdapter.
 */
@JsonClass(generateAdapter = true) data class TransazioneOutput(
    @Json(name = "id") val id: String? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "commissione") val commissione: Double? = null,
    @Json(name = "importoTotale") val importoTotale: Double? = null,
    @Json(name = "iban") val iban: String? = null,
    @Json(name = "nominativoBeneficiario") val nominativoBeneficiario: String? = null,
    @Json(name = "numeroTelefonoBeneficiario") val numeroTelefonoBeneficiario: String? = null,
    @Json(name = "nominativoMittente") val nominativoMittente: String? = null,
    @Json(name = "numeroTelefonoMittente") val numeroTelefonoMittente: String? = null,
    @Json(name = "causale") val causale: String? = null,
    @Json(name = "dataEsecuzione") val dataEsecuzione: OffsetDateTime? = null,
    @Json(name = "statoPagamento") val statoPagamento: String? = null,
    @Json(name = "idPagamento") val idPagamento: String? = null,
    @Json(name = "tipoPagamento") val tipoPagamento: String? = null,
    @Json(name = "inviato") val inviato: Inviato? = null
)
