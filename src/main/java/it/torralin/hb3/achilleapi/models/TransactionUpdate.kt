/*
 * Holds the optional fields of a transaction update; every property defaults to null, so any
 * subset may be set, and @JsonClass requests a generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionUpdate(

        @Json(name = "nativeId") val nativeId: String? = null,

        @Json(name = "futureSearchPattern") val futureSearchPattern: String? = null,

        @Json(name = "category") val category: Int? = null,

        @Json(name = "setTags") val setTags: Boolean? = null,

        @Json(name = "futureUse") val futureUse: Boolean? = null,

        @Json(name = "tags") val tags: List<String>? = null,

        @Json(name = "id") val id: Int? = null
)
