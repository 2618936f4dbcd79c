package core.shared.banking.domain.models.payments

import app.domain.models.DataModel

/** A postal slip to start, with its amount. */
data class PaymentDraft(val amount: Double = 0.0) : DataModel
