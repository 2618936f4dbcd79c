package app.domain.models.disposition

import java.util.Date

/** The payment data of a disposition (the backend's datiPagamento): amounts, fees and dates. */
data class DispositionDetail(
    val currency: String? = null,
    val reason: String? = null,
    val bulletinAmount: Double? = null,
    val fees: Double? = null,
    val receiptAmount: Double? = null,
    val receiptNumber: String? = null,
    val creditorDescription: String? = null,
    val sent: Date? = null,
    val created: Date? = null,
    val dueDate: Date? = null,
    val valueDate: Date? = null,
    val receiptDate: Date? = null,
    val paymentDetails: PaymentDetails? = null,
) {
    /** The receipt key of an executed payment. */
    data class PaymentDetails(val bulletinCode: Int? = null, val sectionCode: Int? = null)
}
