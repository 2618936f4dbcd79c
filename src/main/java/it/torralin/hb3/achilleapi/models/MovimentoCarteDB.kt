package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * This class contains all the information of a card transaction.
 */
@JsonClass(generateAdapter = true) // Generates the Moshi adapter.
data class MovimentoCarteDB(
    @Json(name = "dataTransazione") val dataTransazione: OffsetDateTime? = null,
    @Json(name = "data") val data: OffsetDateTime? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "numeroCarta") val numeroCarta: String? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "tasso") val tasso: Double? = null,
    @Json(name = "importoEuro") val importoEuro: Double? = null,
    @Json(name = "categoriaCodice") val categoriaCodice: String? = null,
    @Json(name = "idMovimento") val idMovimento: String? = null,

    @Json(name = "firmaNegoziante") val firmaNegoziante: String? = null,
    @Json(name = "cittaNegozio") val cittaNegozio: String? = null,
    @Json(name = "provinciaNegozio") val provinciaNegozio: String? = null,
    @Json(name = "paeseNegozio") val paeseNegozio: String? = null,
    @Json(name = "codicePostaleNegozio") val codicePostaleNegozio: String? = null,
    @Json(name = "telefonoNegozio") val telefonoNegozio: String? = null,
    @Json(name = "idNegozio") val idNegozio: String? = null,
    @Json(name = "categoriaNegozio") val categoriaNegozio: String? = null,
    @Json(name = "codiceAutorizzazione") val codiceAutorizzazione: String? = null,
    @Json(name = "idAquirente") val idAquirente: String? = null,
    @Json(name = "metodoPos") val metodoPos: String? = null,
    @Json(name = "flagChip") val flagChip: String? = null,
    @Json(name = "isPos") val isPos: String? = null,
    @Json(name = "saldoRimborso") val saldoRimborso: Double? = null,
    @Json(name = "ambienteMovimento") val ambienteMovimento: String? = null,
    @Json(name = "dataInizioCiclo") val dataInizioCiclo: OffsetDateTime? = null,
    @Json(name = "dataMovimento") val dataMovimento: OffsetDateTime? = null,
    @Json(name = "progressivoMovimento") val progressivoMovimento: String? = null,
    @Json(name = "progressivoInterno") val progressivoInterno: String? = null,
    @Json(name = "tipoCarta") val tipoCarta: String? = null,
    @Json(name = "transactionMerchantName") val transactionMerchantName: String? = null,

    )
