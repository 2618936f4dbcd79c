package core.mobile.app.domain.model.trading

import java.time.OffsetDateTime

/** An exchange rate's values of the day ([quotes], by time) with their [max] and [min]. */
data class CurrencyQuoteSet(val quotes: List<Point>?, val max: Double?, val min: Double?) {
    data class Point(val time: OffsetDateTime?, val value: Double?)
}
