package app.base.common.utils.dates

import app.data.repositories.DateUtils
import java.time.OffsetDateTime

/** The date as the app shows it (dd/MM/yyyy). */
fun OffsetDateTime.formatDate(): String = DateUtils.formatDate(this)
