package app.core.shared.domain.models.f24

import java.util.Date

/** A disposition sent for authorisation: amount, heading and date. */
data class F24Sent(val amount: Double? = null, val header: String? = null, val date: Date? = null)
