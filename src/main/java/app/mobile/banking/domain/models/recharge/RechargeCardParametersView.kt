package app.mobile.banking.domain.models.recharge

import app.banking.core.domain.models.cards.CardBalance
import app.correspondence.dto.AccountStatement

/**
 * The bank's prepaid-card parameters: the accounts (dordedex) that can pay a top-up, the prepaid cards with their
 * balances (carte) and the parameters (the default period of the movements, ...).
 */
data class RechargeCardParametersView(
    val accounts: List<AccountStatement> = emptyList(),
    val balanceAccounts: List<CardBalance> = emptyList(),
    val parameters: Map<String, Any>? = null,
)
