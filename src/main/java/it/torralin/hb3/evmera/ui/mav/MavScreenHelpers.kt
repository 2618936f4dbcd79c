package it.torralin.hb3.evmera.ui.mav

import app.account.carousel.AccountCardViewHolder
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import ui.carousel.base.BaseCardCarousel

/** The carousel shows [items], the debit accounts of the form. */
fun AccountCardViewHolder.applyState(items: List<Account>?) = setCards(items.orEmpty())

/** The debit account carousel of the MAV form, with its title shown when [headerEnabled]. */
fun AccountCardViewHolder(
    view: android.view.View,
    listener: BaseCardCarousel.CardCarouselListener,
    header: CharSequence,
    headerEnabled: Boolean
) = AccountCardViewHolder(view, listener, header, headerEnabled, true)

/** The message function of the MAV kind the bank's parameters name (DEFAULT.TIPOMAV), if any. */
fun app.data.repositories.DateUtils.decode(value: String): it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType? =
    it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType.values().firstOrNull { it.name == value }
