/*
 * Moshi adapter for LocalDateTime using ISO_LOCAL_DATE_TIME, a date and time joined by 'T' with no
 * offset or zone.
 */
package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {
    @ToJson
    fun toJson(value: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)
    }

    @FromJson
    fun fromJson(value: String): LocalDateTime {
        // Input that carries an offset or zone suffix leaves unparsed text, so the parse throws.
        return LocalDateTime.parse(value, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
