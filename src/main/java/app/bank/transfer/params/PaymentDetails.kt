package app.bank.transfer.params

/** The payment's nature (SCT, SCI, BIR...), reason code (motivazione: ORDI, GIRO, FIS...) and sharings. */
data class PaymentDetails(
    val paymentNature: String? = null,
    val paymentReason: String? = null,
    val sharings: String? = null,
)
