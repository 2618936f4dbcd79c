/*
 * Groups an optional Finanziamento list, keyed mutui in JSON, with an optional string-keyed
 * parameter map; both default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriMutui(
        @Json(name = "mutui")
        val mutui: kotlin.collections.List<Finanziamento>? = null,

    @Json(name = "parametri")
        val parametri: kotlin.collections.Map<String, kotlin.Any>? = null
)
