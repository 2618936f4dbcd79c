package ui.carousel.base

/** The carousels' listener, as the prepaid card top-up's form names it. */
typealias CardCarouselListener = BaseCardCarousel.CardCarouselListener
