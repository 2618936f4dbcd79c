package it.torralin.hb3.evmera.ui.rav

import app.account.carousel.AccountCardViewHolder
import ui.carousel.base.BaseCardCarousel

/** The debit account carousel of the RAV form, with its title shown when [headerEnabled]. */
fun AccountCardViewHolder(
    view: android.view.View,
    listener: BaseCardCarousel.CardCarouselListener,
    header: CharSequence,
    headerEnabled: Boolean
) = AccountCardViewHolder(view, listener, header, headerEnabled, true)
