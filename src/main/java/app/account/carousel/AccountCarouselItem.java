/*
 * Final adapter class for the account carousel; it adds nothing to AccountCardAdapter beyond
 * checking that the listener is non-null.
 */
package app.account.carousel;

import kotlin.jvm.internal.Intrinsics;

import ui.carousel.base.BaseCardCarousel;

public final class AccountCarouselItem extends AccountCardAdapter {
    public AccountCarouselItem(BaseCardCarousel.CardCarouselListener cardCarouselListener, boolean enabled) {
        super(cardCarouselListener, enabled);
        Intrinsics.checkNotNullParameter(cardCarouselListener, "listener");
    }
}
