package it.torralin.hb3.data.models.oneclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.torralin.hb3.achilleapi.models.IxveBex

/**
 * Wraps one IxveBex under the "disposizione" key, which may be null.
 */
@JsonClass(generateAdapter = true)
data class OneClickPayloadIxveBex(@Json(name = "disposizione") val disposizione: IxveBex?)
