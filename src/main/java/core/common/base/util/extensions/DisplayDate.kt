package core.common.base.util.extensions

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The date as the lists show it (dd/MM/yyyy). */
fun OffsetDateTime.toDisplayDate(): String = format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
