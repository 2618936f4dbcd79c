/*
 * Moshi model for a record with eight required fields, including two OffsetDateTime values and the
 * nested CampiF24SP and CampiF24DelegheRB objects; dataPagamento and importo are optional and null
 * when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class F24Eseguito(
    @Json(name = "id") val id: String,
    @Json(name = "contribuente") val contribuente: String,
    @Json(name = "codiceFiscale") val codiceFiscale: String,
    @Json(name = "dataOperazione") val dataOperazione: OffsetDateTime,
    @Json(name = "revocabile") val revocabile: Boolean,
    @Json(name = "tipologia") val tipologia: String,
    @Json(name = "campiF24SP") val campiF24SP: CampiF24SP,
    @Json(name = "campiF24DelegheRB") val campiF24DelegheRB: CampiF24DelegheRB,
    @Json(name = "dataPagamento") val dataPagamento: OffsetDateTime? = null,
    @Json(name = "importo") val importo: Double? = null
)
