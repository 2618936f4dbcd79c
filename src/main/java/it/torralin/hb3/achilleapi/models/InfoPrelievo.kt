package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of prelievocardless/infoprelievo, rebuilt from InfoPrelievoJsonAdapter: every property
 * defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class InfoPrelievo(
    @Json(name = "returnCode")
    val returnCode: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "limitiOperativi")
    val limitiOperativi: LimitiOperativiPrelievoCardless? = null,
)
