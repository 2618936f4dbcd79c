package app.bank.mobile.data.models.dossier

import app.correspondence.dto.AccountStatement

/** The dossiers of the expiring securities' screen, with their balances, as the carousel shows them. */
class DossierTitoli(@JvmField val titoli: List<AccountStatement>?)
