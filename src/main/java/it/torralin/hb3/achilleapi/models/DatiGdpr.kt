/*
 * Wraps an optional list of integer codes read from codiciPrivacy, which is null when the name is
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class DatiGdpr(
    @Json(
        name = "codiciPrivacy"
    )
    public val codiciPrivacy: List<Int>? = null
)
