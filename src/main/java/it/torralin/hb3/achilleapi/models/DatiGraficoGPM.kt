/*
 * Holds an optional timestamp and two optional doubles under the JSON keys dtRilev, valBenchmark
 * and valRendimento, each defaulting to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiGraficoGPM(
    @Json(name = "dtRilev")
    val dtRilev: OffsetDateTime? = null,
    @Json(name = "valBenchmark")
    val valBenchmark: Double? = null,
    @Json(name = "valRendimento")
    val valRendimento: Double? = null
)
