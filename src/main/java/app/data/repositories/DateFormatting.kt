package app.data.repositories

import java.util.Date

/** "dd/MM/yyyy", as the forms show a date. */
fun Date.formatDate(): String = DateUtils.formatDate(this)

/** The same, as a function of the date. */
@JvmName("formatDateOf")
fun formatDate(date: Date): String = date.formatDate()

/** "dd/MM/yyyy HH:mm", a date with its time. */
fun Date.toDateTimeString(): String = java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.ITALY).format(this)
/** The recurring transfer's dates: midnight of the day, a day some days later, the day as dd/MM/yyyy. */
fun Date.startOfDay(): Date = DateUtils.startOfDay(this)

fun addDays(date: Date, days: Int): Date = DateUtils.addDays(date, days)

fun Date.toDateString(): String = formatDate()
