package shared.cards.mapping

import app.correspondence.dto.AccountStatement
import ca.cards.support.toAccountCards
import core.android.main.ui.CardColorHandler
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType

/**
 * The cards of the dossiers' carousel ([cardType] cards only): [amountHidden] shows [amountPlaceholder]
 * in place of the balances, [darkModeOn] picks the colours of the dark theme.
 */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    selectedAccountId: String,
    amountHidden: Boolean,
    darkModeOn: Boolean,
    cardColorHandler: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    cardType: CardType,
): List<Account> = toAccountCards(amountHidden, darkModeOn, cardColorHandler.value!!, availabilityTitle, amountPlaceholder)
    .filter { it.type == cardType }
