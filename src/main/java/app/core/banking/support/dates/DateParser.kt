package app.core.banking.support.dates

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/** The bank's dates as text: ISO date-time or ISO date (yyyy-MM-dd); anything else is refused. */
object DateParser {
    fun parse(text: String): Date = text.let {
        runCatching { Date.from(OffsetDateTime.parse(it).toInstant()) }.getOrNull()
            ?: Date.from(LocalDate.parse(it).atStartOfDay(ZoneId.systemDefault()).toInstant())
    }
}
