/*
 * Carries one chart entry's date, amount, id and type, all nullable and null by default, read from
 * JSON keys of the same names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class WidgetMovementChartItem(

    @Json(name = "date")
    val date: OffsetDateTime? = null,

    @Json(name = "amount")
    val amount: Double? = null,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "type")
    val type: Int? = null,
)
