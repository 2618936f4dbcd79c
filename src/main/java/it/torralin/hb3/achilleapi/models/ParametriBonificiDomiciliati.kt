/*
 * Defines the transfer-parameters model that Moshi reads and writes through its generated adapter;
 * both properties are nullable and default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBonificiDomiciliati (

    @Json(name = "dordedex")
    val dordedex: kotlin.collections.List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

)
