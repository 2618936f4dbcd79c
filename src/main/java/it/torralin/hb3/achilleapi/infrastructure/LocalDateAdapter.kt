/*
 * Moshi adapter that reads and writes LocalDate as an ISO_LOCAL_DATE string, which is
 * year-month-day with no time or zone; text in any other layout makes parsing throw.
 */
package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter {
    @ToJson
    fun toJson(value: LocalDate): String {
      return DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    }

    @FromJson
    fun fromJson(value: String): LocalDate {
        return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
