package app.data.repositories

import java.time.OffsetDateTime
import java.util.Date

/** A backend date-time as a java.util.Date (the same instant), as the repositories map it. */
fun OffsetDateTime.toDate(): Date = Date.from(toInstant())

/** A backend date-time as the screens show it (day and time). */
fun OffsetDateTime.toFormattedDate(): String = DateUtils.formatDateTime(this)
