package core.shared.base.domain.model.graph

import java.time.OffsetDateTime

/** The prices of a day: its points and their low and high. */
data class GraphResponse(val points: List<GraphPoint>?, val minValue: Double?, val maxValue: Double?) {
    data class GraphPoint(val date: OffsetDateTime?, val value: Double?)
}
