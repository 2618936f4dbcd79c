package app.banking.client.ui.views.carousel

import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel

/** The accounts' carousel, as the screens that take a tapped card as "selected" listen to it. */
object CardCarousel {
    interface CardCarouselListener : BaseCardCarousel.CardCarouselListener {
        fun onItemSelected(position: Int, dealId: Long?, cardType: CardType)

        override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) = onItemSelected(adapterPosition, cardId, type)
    }
}
