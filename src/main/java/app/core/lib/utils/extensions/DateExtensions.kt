package app.core.lib.utils.extensions

import app.data.repositories.DateUtils2
import java.util.Date

/** The date and time as the screens show them (dd/MM/yyyy HH:mm). */
fun Date.formatDateTime(): String = DateUtils2.formatDateTime(this)

/** The start of the day of [date]. */
fun normalizeDate(date: Date): Date = DateUtils2.normalize(date)

/** The start of this date's day. */
fun Date.toStartOfDay(): Date = DateUtils2.normalize(this)
