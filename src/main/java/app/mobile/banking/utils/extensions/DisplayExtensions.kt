package app.mobile.banking.utils.extensions

import app.data.repositories.DateUtils
import app.domain.resources.ResourceProvider
import java.util.Date

/** The date as the screens show it (dd/MM/yyyy). */
fun Date.toDisplayDate(): String = DateUtils.formatDate(this)

/** The text of the string resource [res]. */
fun getString(resourceProvider: ResourceProvider, res: Int): String = resourceProvider.getString(res)
