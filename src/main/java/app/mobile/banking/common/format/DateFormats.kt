/*
 * Formats an OffsetDateTime by its own day, month and year, without shifting it to the device's
 * time zone.
 */
package app.mobile.banking.common.format

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** Dates of the forms' fields: "31/12/2026". */
object DateFormats {
    private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @JvmStatic
    fun format(date: OffsetDateTime): String = date.format(DAY)
}
