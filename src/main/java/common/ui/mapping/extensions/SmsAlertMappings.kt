package common.ui.mapping.extensions

import app.correspondence.dto.AccountProfile
import app.correspondence.dto.AccountStatement
import app.ui.CardColorHandler
import ca.cards.support.toAccountCards
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** The drawable name of a menu label key ("menu.mav" -> "ic_menu_mav"). */
fun String.toIconName(): String = "ic_" + replace('.', '_')

/** The carousel's cards of these accounts, without balances ([darkModeOn] picks the colours). */
@Suppress("UNUSED_PARAMETER")
fun List<AccountProfile>.toAccounts(
    darkModeOn: Boolean,
    availabilityTitle: CharSequence,
    cardColorHandler: CardColorHandler,
    selectedId: Long?,
    amountPlaceholder: CharSequence,
): List<Account> = map { AccountStatement(accountProfile = it) }
    .toAccountCards(false, darkModeOn, cardColorHandler, availabilityTitle, amountPlaceholder)
