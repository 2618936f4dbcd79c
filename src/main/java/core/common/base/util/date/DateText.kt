package core.common.base.util.date

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** A parameter's date (yyyy-MM-dd, or the start of an ISO date-time) as a date at the start of its day. */
fun String.toDate(): Date = Date.from(LocalDate.parse(take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant())
