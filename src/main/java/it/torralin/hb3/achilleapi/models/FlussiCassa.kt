/*
 * Holds one FlussiCassa record as exchanged in JSON. All thirteen properties are nullable and
 * default to null, so a payload with any subset of keys still builds an instance. Each @Json name
 * equals its property name, so renaming a Kotlin property leaves its JSON key unchanged.
 * FlussiCassaJsonAdapter reads and writes exactly these keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FlussiCassa(
    @Json(name = "dataEvento")
    val dataEvento: OffsetDateTime? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "descrizioneTitolo")
    val descrizioneTitolo: String? = null,

    @Json(name = "tassoLordo")
    val tassoLordo: Double? = null,

    @Json(name = "causale")
    val causale: String? = null,

    @Json(name = "importoNetto")
    val importoNetto: Double? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "titolo")
    val titolo: Long? = null,

    @Json(name = "indicativoTitolo")
    val indicativoTitolo: Int? = null,

    @Json(name = "naturaFlusso")
    val naturaFlusso: String? = null,

    @Json(name = "iban")
    val iban: String? = null,

    @Json(name = "quantita")
    val quantita: Double? = null
) {
}
