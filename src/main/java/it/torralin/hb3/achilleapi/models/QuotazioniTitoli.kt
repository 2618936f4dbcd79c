/*
 * Holds one page of quotations: a total count, the quotation list and its sort state, each null
 * when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuotazioniTitoli(

    @Json(name = "totaleQuotazioni")
    val totaleQuotazioni: Int? = null,

    @Json(name = "quotazioni")
    val quotazioni: List<QuotazioneTitolo>? = null,

    @Json(name = "sort")
    val sort: QuotazioniSort? = null
)
