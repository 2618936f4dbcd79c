package app.saldo.movimenti

import app.account.carousel.AccountCardViewHolder
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** The carousel shows [cards] (the user's accounts). */
fun AccountCardViewHolder.configure(cards: List<Any>) = setCards(cards.filterIsInstance<Account>())

/** The carousel's card of [account] is replaced by its new figures. */
fun AccountCardViewHolder.configure(account: Account) = setCards(cards.map { if (it.id == account.id) account else it })
