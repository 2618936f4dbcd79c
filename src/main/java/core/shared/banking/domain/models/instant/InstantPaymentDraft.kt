package core.shared.banking.domain.models.instant

import app.domain.models.DataModel

/** A RAV payment to start, with its amount. */
data class InstantPaymentDraft(val amount: Double = 0.0) : DataModel
