/*
 * Pairs a nativeId with a list of Transaction splits; both are nullable and default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitRequest(
    @Json(name = "nativeId")
	val nativeId: String? = null,

    @Json(name = "splits")
	val splits: List<Transaction>? = null
)
