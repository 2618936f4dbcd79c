/*
 * Declares a data class of twelve nullable properties, each defaulting to null and bound to a JSON
 * key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true asks Moshi's code generator for an adapter. dataPagamento is an
 * OffsetDateTime, which needs an adapter registered on the Moshi instance, since Moshi has no
 * built-in one.
 */
@JsonClass(generateAdapter = true)
data class Informazioni(@Json(name = "causale")
    val causale: String? = null,
    @Json(name = "beneficiario")
    val beneficiario: String? = null,
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "dataPagamento")
    val dataPagamento: OffsetDateTime? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "modelloF24")
    val modelloF24: String? = null,
    @Json(name = "contribuente")
    val contribuente: String? = null,
    @Json(name = "numeroCellulare")
    val numeroCellulare: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "descrizioneCodiceSia")
    val descrizioneCodiceSia: String? = null,
    @Json(name = "importoBollettino")
    val importoBollettino: Double? = null,
    @Json(name = "pan")
    val pan: String? = null)
