package app.mobile.banking.domain.models.drafts

import it.torralin.hb3.achilleapi.models.SaldoRapporto

/** The freccia form's parameters from the bank: the debit accounts with their balances; [esito] once loaded. */
class TypedAuthorizationEvent(val accountStatements: List<SaldoRapporto>?, val esito: Boolean = true)
