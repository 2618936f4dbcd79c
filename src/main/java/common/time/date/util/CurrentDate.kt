package common.time.date.util

import java.util.Date

/** Now, as the forms' execution date. */
fun currentDate(): Date = Date()
