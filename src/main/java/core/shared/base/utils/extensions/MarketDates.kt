package core.shared.base.utils.extensions

import app.data.repositories.DateUtils
import java.time.OffsetDateTime
import java.util.Date

/** The day ("dd/MM/yyyy"). */
fun Date.formatDate(): String = DateUtils.formatDate(this)

/** The day and time. */
fun OffsetDateTime.formatDateTime(): String = DateUtils.formatDateTime(this)
