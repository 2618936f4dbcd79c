/*
 * Carries an optional free-form parameter map and an optional pin flag, each defaulting to null
 * when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriVotazioneSoci(
        @Json(name = "parametri") val parametri: Map<String, Any?>? = null,
        @Json(name = "inizializzaPin") val inizializzaPin: Boolean? = null
)
