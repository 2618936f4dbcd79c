package app.core.banking.domain.model.cards

import app.correspondence.dto.AccountStatement

/** The card accounts that can be topped up, with their balances. */
data class CardsData(val cards: List<AccountStatement> = emptyList())
