package app.data.repositories

import java.util.Date

/** The date as the forms show it (dd/MM/yyyy). */
fun Date.formatDate(): String = DateUtils2.formatDate(this)
