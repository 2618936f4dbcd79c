/*
 * Describes one PCT record exchanged as JSON through Moshi, with an adapter created for it from
 * the JsonClass annotation. Three fields, codiceRapporto, chiaveRipartenza and importo, have no
 * default and are non-null, so every payload must carry them. All other fields default to null
 * when missing. Most numeric fields are Double, date fields are OffsetDateTime, and tabellaCosti
 * nests a list of TabellaCostiPCT entries.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in java.time adapter, so the Moshi instance needs one registered for
 * OffsetDateTime before this class can be decoded or encoded. A payload that omits any of the
 * three required fields, or sets one to null, fails decoding instead of producing a partial
 * object.
 */
@JsonClass(generateAdapter = true)
data class PCT(
    @Json(name = "codiceRapporto") public val codiceRapporto: Long,
    @Json(name = "chiaveRipartenza") public val chiaveRipartenza: String,
    @Json(name = "importo") public val importo: Double,
    @Json(name = "codiceTitolo") public val codiceTitolo: Long? = null,
    @Json(name = "descrizioneTitolo") public val descrizioneTitolo: String? = null,
    @Json(name = "dataValutaPronti") public val dataValutaPronti: OffsetDateTime? = null,
    @Json(name = "dataValutaTermine") public val dataValutaTermine: OffsetDateTime? = null,
    @Json(name = "giorniDurata") public val giorniDurata: Int? = null,
    @Json(name = "importoMin") public val importoMin: Double? = null,
    @Json(name = "importoMax") public val importoMax: Double? = null,
    @Json(name = "rendimento") public val rendimento: Double? = null,
    @Json(name = "divisa") public val divisa: String? = null,
    @Json(name = "quantitaNominale") public val quantitaNominale: Double? = null,
    @Json(name = "tassoLordo") public val tassoLordo: Double? = null,
    @Json(name = "tassoNetto") public val tassoNetto: Double? = null,
    @Json(name = "ritenutePT") public val ritenutePT: Double? = null,
    @Json(name = "utile") public val utile: Double? = null,
    @Json(name = "valutaPronti") public val valutaPronti: OffsetDateTime? = null,
    @Json(name = "valutaTermine") public val valutaTermine: OffsetDateTime? = null,
    @Json(name = "prezzoUnitarioPronti") public val prezzoUnitarioPronti: Double? = null,
    @Json(name = "prezzoUnitarioTermine") public val prezzoUnitarioTermine: Double? = null,
    @Json(name = "speseEffettivePronti") public val speseEffettivePronti: Double? = null,
    @Json(name = "speseEffettiveTermine") public val speseEffettiveTermine: Double? = null,
    @Json(name = "totalePronti") public val totalePronti: Double? = null,
    @Json(name = "totaleTermine") public val totaleTermine: Double? = null,
    @Json(name = "pgEsito") public val pgEsito: String? = null,
    @Json(name = "abilitaPulsanteCosti") public val abilitaPulsanteCosti: Boolean? = null,
    @Json(name = "abilitaPdfKiid") public val abilitaPdfKiid: Boolean? = null,
    @Json(name = "tabellaCosti") public val tabellaCosti: kotlin.collections.List<TabellaCostiPCT>?
        = null,
)
