/*
 * Moshi data model with eighteen nullable fields, each mapped to the JSON key of its own name and
 * defaulting to null, so any subset of keys can be absent. Amounts are Double, durataOperazione
 * and divisoreAnnuo are Int, and the two dates are OffsetDateTime. Reading or writing the dates
 * needs an OffsetDateTime adapter registered on the Moshi instance, since Moshi has none built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's code generator produce a ListiniTimeDepositJsonAdapter
 * shaped like the adapters above, which Moshi uses instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class ListiniTimeDeposit (

    @Json(name = "codiceListino")
    val codiceListino: kotlin.String? = null,

    @Json(name = "descrizione")
    val descrizione: kotlin.String? = null,

    @Json(name = "dataDecorrenza")
    val dataDecorrenza: java.time.OffsetDateTime? = null,

    @Json(name = "dataScadenza")
    val dataScadenza: java.time.OffsetDateTime? = null,

    @Json(name = "rangeTassi")
    val rangeTassi: RangeTassi? = null,

    @Json(name = "rangeImporti")
    val rangeImporti: RangeImporti? = null,

    /* Tipo tasso di interesse */
    @Json(name = "tipoTasso")
    val tipoTasso: kotlin.String? = null,

    /* Tipo interessi */
    @Json(name = "tipoInteressi")
    val tipoInteressi: kotlin.String? = null,

    @Json(name = "importoMinimo")
    val importoMinimo: kotlin.Double? = null,

    @Json(name = "importoMassimo")
    val importoMassimo: kotlin.Double? = null,

    @Json(name = "importoMultiplo")
    val importoMultiplo: kotlin.Double? = null,

    /* Importo Massimo del singolo Cliente */
    @Json(name = "importoMassimoCliente")
    val importoMassimoCliente: kotlin.Double? = null,

    /* Tipo operazione */
    @Json(name = "tipoOperazione")
    val tipoOperazione: kotlin.String? = null,

    /* Durata operazione */
    @Json(name = "durataOperazione")
    val durataOperazione: kotlin.Int? = null,

    /* Commissione */
    @Json(name = "commissione")
    val commissione: Commissione? = null,

    /* Penale */
    @Json(name = "penale")
    val penale: Penale? = null,

    @Json(name = "ritenutaFiscale")
    val ritenutaFiscale: kotlin.String? = null,

    @Json(name = "divisoreAnnuo")
    val divisoreAnnuo: kotlin.Int? = null

)
