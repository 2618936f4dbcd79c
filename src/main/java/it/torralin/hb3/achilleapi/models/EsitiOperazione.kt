/*
 * Data class for one operation outcome held in EseguitiResponse.esitiOperaziones; every property
 * is nullable and defaults to null, so a JSON object that omits any key still decodes, with the
 * missing fields left null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Four properties are OffsetDateTime, for which Moshi has no built-in adapter, so the Moshi
 * instance decoding this class needs one registered. Other numeric fields decode as Double or Long
 * according to their declared type.
 */
@JsonClass(generateAdapter = true)
data class EsitiOperazione (
    @Json(name = "numero")
    val numero : Long?=null,
    @Json(name = "mercato")
    val mercato : String?=null,
    @Json(name = "quantita")
    val quantita : Double?=null,
    @Json(name = "prezzo")
    val prezzo : Double?=null,
    @Json(name = "controvalore")
    val controvalore : Double?=null,
    @Json(name = "spese")
    val spese : Double?=null,
    @Json(name = "commissioni")
    val commissioni : Double?=null,
    @Json(name = "causale")
    val causale : String?=null,
    @Json(name = "divisa")
    val divisa : String?=null,
    @Json(name = "dataOra")
    val dataOra : OffsetDateTime?=null,
    @Json(name = "cambio")
    val cambio : Double?=null,
    @Json(name = "controvaloreDivisa")
    val controvaloreDivisa : Double?=null,
    @Json(name= "dataValuta")
    val dataValuta : OffsetDateTime?=null,
    @Json(name = "dataContabile")
    val dataContabile : OffsetDateTime?=null,
    @Json(name = "stato")
    val stato : String?=null,
    @Json(name = "codiceIsin")
    val codiceIsin : String?=null,
    @Json(name = "esecuzione")
    val esecuzione : String?=null,
    @Json(name = "titolo")
    val titolo : String?=null,
    @Json(name = "dossier")
    val dossier : String?=null,
    @Json(name = "tipologia")
    val tipologia : String?=null,
    @Json(name = "descrizioneTitolo")
    val descrizioneTitolo : String?=null,
    @Json(name = "rapporto")
    val rapporto : Long?=null,
    @Json(name = "dataOraDate")
    val dataOraDate : OffsetDateTime?=null
)
