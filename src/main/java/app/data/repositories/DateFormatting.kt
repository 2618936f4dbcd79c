package app.data.repositories

import java.util.Date

/** "dd/MM/yyyy", as the forms show a date. */
fun Date.formatDate(): String = DateUtils2.formatDate(this)

/** The same, as a function of the date. */
@JvmName("formatDateOf")
fun formatDate(date: Date): String = date.formatDate()

/** "dd/MM/yyyy HH:mm", a date with its time. */
fun Date.toDateTimeString(): String = java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.ITALY).format(this)
