package app.bank.mobile.data.model.accounts

import it.torralin.hb3.achilleapi.models.Province
import it.torralin.hb3.achilleapi.models.SaldoRapporto

/** The debit accounts (with their balances) a payment form offers, and the provinces it lists. */
data class AccountsResponse(
    @JvmField val accounts: List<SaldoRapporto>?,
    val province: List<Province> = emptyList(),
)
