package app.core.banking.domain.model.transactions

import app.correspondence.dto.AccountStatement

/** The card accounts' screens' accounts (with their balances) and the bank's parameters of their movements (the default period). */
data class AccountsData(
    val accounts: List<AccountStatement> = emptyList(),
    val parameters: Map<String, Any?>? = null,
)
