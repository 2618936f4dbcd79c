package core.shared.banking.domain.models.topups

import app.domain.models.DataModel

/** A MAV payment to start, with its amount. */
data class TopUpDraft(val amount: Double = 0.0) : DataModel
