/*
 * Holds one record of 14 properties, each nullable and defaulting to null. @Json gives each
 * property its wire name, so debitAccount travels as rapportoValrenex. Because every default is
 * null, an absent key and an explicit null produce the same object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi use TitoloScadenzaJsonAdapter. That adapter relies on this
 * constructor's parameter order and types.
 */
@JsonClass(generateAdapter = true)
data class TitoloScadenza(

    @Json(name = "ibanValrenex")
    val debitIban: String? = null,

    @Json(name = "rapportoValrenex")
    val debitAccount: Long? = null,

    @Json(name = "dataEvento")
    val eventDate: OffsetDateTime? = null,

    @Json(name = "titolo")
    val titleCode: Long? = null,

    @Json(name = "indicativoTitolo")
    val titleIndicator: Int? = null,

    @Json(name = "codiceIsin")
    val isinCode: String? = null,

    @Json(name = "descrizioneTitolo")
    val titleDescription: String? = null,

    @Json(name = "tassoLordo")
    val grossRate: Double? = null,

    @Json(name = "quantita")
    val quantity: Double? = null,

    @Json(name = "causale")
    val reason: String? = null,

    @Json(name = "importoNetto")
    val netAmount: Double? = null,

    @Json(name = "naturaFlusso")
    val flowNature: String? = null,

    @Json(name = "diviso")
    val division: String? = null,

    @Json(name = "codiceRapporto")
    val accountCode: Long? = null
)
