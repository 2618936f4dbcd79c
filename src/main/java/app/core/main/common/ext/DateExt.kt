package app.core.main.common.ext

import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** "dd/MM/yyyy". */
fun Date.formatDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(this)

/** "dd/MM/yyyy HH:mm". */
fun OffsetDateTime.formatDateTime(): String = format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.ITALY))
