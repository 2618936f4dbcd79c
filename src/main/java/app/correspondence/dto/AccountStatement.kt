package app.correspondence.dto

/** An account with its balance (the backend's SaldoRapporto). */
data class AccountStatement(
    val accountProfile: AccountProfile? = null,
    val accountBalance: AccountBalance? = null,
)
