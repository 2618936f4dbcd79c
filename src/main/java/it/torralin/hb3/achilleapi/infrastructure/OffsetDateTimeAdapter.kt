/*
 * Moshi adapter for OffsetDateTime using ISO_OFFSET_DATE_TIME, so the UTC offset is written and
 * kept on the way back.
 */
package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }

    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // The offset is required here, so a string without one makes the parse throw.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
