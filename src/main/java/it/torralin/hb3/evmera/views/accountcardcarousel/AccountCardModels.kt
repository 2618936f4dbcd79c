package it.torralin.hb3.evmera.views.accountcardcarousel

import app.correspondence.dto.AccountStatement
import app.ui.CardColorHandler
import ca.cards.support.toAccountCards

/** The carousel's card of a deal; its amounts shown when [amountVisible], else masked. */
fun mapToUiAccountCardModel(statement: AccountStatement, amountVisible: Boolean, cardColorHandler: CardColorHandler): Account =
    listOf(statement).toAccountCards(!amountVisible, false, cardColorHandler, "Disponibile", "*****").firstOrNull() ?: Account()
