package app.bank.transfer.params

/** A payment reason of the transfer parameters (MotivazionePagamento): code, label, movement nature, main one. */
data class PaymentReason(
    val code: String?,
    val description: String?,
    val movementNature: String?,
    val main: Boolean?,
)
