package shared.time.calendar.util

import java.util.Date

/** Today, now. */
fun currentDate(): Date = Date()
