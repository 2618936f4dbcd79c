/*
 * Groups optional JSON properties, all defaulting to null. parametri keeps arbitrary JSON values
 * as Any?. expirationDate needs an OffsetDateTime adapter registered on the Moshi instance, since
 * Moshi has none built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class InfoMyBank(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null,
    @Json(name = "motivazioniPagamento") val motivazioniPagamento: List<MotivazionePagamento>? = null,
    @Json(name = "bonifico") val bonifico: IxveBex? = null,
    @Json(name = "urlRedirect") val urlRedirect: String? = null,
    @Json(name = "expirationDate") val expirationDate: OffsetDateTime? = null,
)
