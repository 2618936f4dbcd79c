package core.shared.banking.domain.models.bills

import app.domain.models.DataModel

/** A bank bill to start, with its amount. */
data class BillPaymentDraft(val amount: Double = 0.0) : DataModel
