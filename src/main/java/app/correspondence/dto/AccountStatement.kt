package app.correspondence.dto

/** An account with its balance (the backend's SaldoRapporto). */
data class AccountStatement(
    val accountProfile: AccountProfile? = null,
    val accountBalance: AccountBalance? = null,
) {
    /** The account's profile and balance under the names the financings' screens read them by. */
    val profiloRapporto: AccountProfile? get() = accountProfile
    val accountData: AccountBalance? get() = accountBalance
}
