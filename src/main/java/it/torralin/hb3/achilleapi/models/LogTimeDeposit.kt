/*
 * Immutable Moshi-annotated model of a time deposit entry whose four JSON keys map one-to-one to
 * nullable properties defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class LogTimeDeposit(
        @Json(name = "numero")
        val numero: Int? = null,

        @Json(name = "stato")
        val stato: String? = null,

        @Json(name = "importo")
        val importo: Double? = null,

        @Json(name = "dataDecorrenza")
        val dataDecorrenza: OffsetDateTime? = null
)
