package app.data.utils

import app.data.repositories.DateUtils
import java.time.OffsetDateTime
import java.util.Date

/** A parameter's date text ("dd/MM/yyyy", ISO, ...) as a Date; null when it is not a date. */
fun String.parseDate(): Date? = DateUtils.parseDate(this)

fun Date.toOffsetDateTime(): OffsetDateTime = DateUtils.toOffsetDateTime(this)

fun Date.endOfDay(): Date = DateUtils.endOfDay(this)

fun startOfDay(date: Date): Date = DateUtils.startOfDay(date)

/** A parameter's date text as a Date; null when it is not a date (the recurring transfers' parameters). */
fun String.toDate(): Date? = parseDate()
