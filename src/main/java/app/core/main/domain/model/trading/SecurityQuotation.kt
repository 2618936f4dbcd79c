package app.core.main.domain.model.trading

import java.time.OffsetDateTime

/** A security's prices of the day with the day's low and high. */
data class SecurityQuotation(
    val points: List<Point>?,
    val low: Double?,
    val high: Double?,
) {
    data class Point(val time: OffsetDateTime?, val price: Double?)
}
