package app.core.lib.utils.extensions

import app.data.repositories.DateUtils
import java.util.Date

/** The date and time as the screens show them (dd/MM/yyyy HH:mm). */
fun Date.formatDateTime(): String = DateUtils.formatDateTime(this)

/** The start of the day of [date]. */
fun normalizeDate(date: Date): Date = DateUtils.normalize(date)

/** The start of this date's day. */
fun Date.toStartOfDay(): Date = DateUtils.normalize(this)
