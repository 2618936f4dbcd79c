package core.shared.base.utils.extensions

import app.data.repositories.DateUtils2
import java.time.OffsetDateTime
import java.util.Date

/** The day ("dd/MM/yyyy"). */
fun Date.formatDate(): String = DateUtils2.formatDate(this)

/** The day and time. */
fun OffsetDateTime.formatDateTime(): String = DateUtils2.formatDateTime(this)
