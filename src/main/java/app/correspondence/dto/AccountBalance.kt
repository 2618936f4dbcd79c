package app.correspondence.dto

/** The balance of an account (the backend's Saldo). */
data class AccountBalance(
    val cambio: Double? = null,
    val divisa: String? = null,
    val fido: Double? = null,
    val fidoUtilizzato: Double? = null,
    val mostraAvviso: Boolean? = null,
    val operazioniNonContabilizzate: Double? = null,
    val saldoContabile: Double? = null,
    val saldoDisponibile: Double? = null,
    val saldoTimeDeposit: Double? = null,
)
