package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All three properties default to null, so any key may be missing.
 */
@s(generateAdapter = true)
data class SezioneErario(
    @q(name = "codiceUfficio")
    val codiceUfficio: String? = null,
    @q(name = "codiceAtto")
    val codiceAtto: Long? = null,
    @q(name = "righe")
    val righe: List<RigaSezioneErario>? = null
)
