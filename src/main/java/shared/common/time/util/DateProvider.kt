package shared.common.time.util

import java.util.Date

/** The current time, as the forms date a new disposition. */
object DateProvider {
    fun now(): Date = Date()
}
