package app.mobile.banking.common.extensions

import app.domain.resources.ResourceProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun ResourceProvider.stringResourceOf(id: Int): String = getString(id)

/** The date as the screens show it (dd/MM/yyyy). */
fun Date.toDateString(): String = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(this)
