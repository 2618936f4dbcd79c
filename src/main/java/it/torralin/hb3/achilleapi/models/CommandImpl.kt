package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param audienceID Audience
 * @param audienceLevel Audience level
 * @param debug Debug
 * @param event Event
 * @param ip IP
 * @param ic IC
 * @param numberRequested Number requested
 * @param relyOnExistingSession Rely on existing session
 */

@JsonClass(generateAdapter = true)
data class CommandImpl(

    @Json(name = "audienceID")
    val audienceID: kotlin.collections.List<NameValuePairImpl>? = null,

    @Json(name = "audienceLevel")
    val audienceLevel: kotlin.String? = null,

    @Json(name = "debug")
    val debug: kotlin.Boolean? = null,

    @Json(name = "event")
    val event: kotlin.String? = null,

    @Json(name = "parameters")
    val parameters: kotlin.collections.List<NameValuePairImpl>? = null,

    @Json(name = "getOfferRequests")
    val getOfferRequests: kotlin.collections.List<GetOfferRequest>? = null,

    @Json(name = "ip")
    val ip: kotlin.String? = null,

    @Json(name = "ic")
    val ic: kotlin.String? = null,

    @Json(name = "numberRequested")
    val numberRequested: kotlin.Int? = null,

    @Json(name = "relyOnExistingSession")
    val relyOnExistingSession: kotlin.Boolean? = null,

    @Json(name = "action")
    val action: kotlin.String? = null

)
