/*
 * Gives BaseCardCarousel each card's id, type and colour string.
 */
package ui.carousel.base;

import it.torralin.hb3.evmera.views.cardcarousel.CardType;

public interface CarouselItem {
	Long getId();
	CardType getCardType();
	String getCardColor();
}
