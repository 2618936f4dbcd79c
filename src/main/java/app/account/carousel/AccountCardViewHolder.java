/*
 * Shows a carousel of account cards. Each constructor ends in the five-argument one. That one
 * builds an AccountCarouselItem adapter from the listener and the enabled flag, then sets the
 * header text and whether the header is shown. getAdapter hands that same adapter to the base
 * carousel, and the shorter constructors fill omitted values through a bit mask.
 */
package app.account.carousel;

import android.view.View;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import kotlin.jvm.internal.Intrinsics;

import app.ui.list.BaseCardAdapter;

import ui.carousel.base.BaseCardCarousel;

public final class AccountCardViewHolder extends BaseCardCarousel<Account> {

    public BaseCardAdapter<Account, ?> adapter;

    public AccountCardViewHolder(View view, BaseCardCarousel.CardCarouselListener cardCarouselListener, CharSequence header, Boolean headerEnabled, boolean enabled, int defaultsMask) {
        // Bits of defaultsMask replace arguments: 4 swaps the header for "", 8 swaps headerEnabled
        // for FALSE, and 16 forces enabled to true. Example: mask 28 = 4+8+16 sets all three and
        // ignores whatever was passed.
        this(view, cardCarouselListener, (defaultsMask & 4) != 0 ? "" : header, (defaultsMask & 8) != 0 ? Boolean.FALSE : headerEnabled, (defaultsMask & 16) != 0 ? true : enabled);
    }

    public AccountCardViewHolder(View view, BaseCardCarousel.CardCarouselListener cardCarouselListener, CharSequence header, Boolean headerEnabled, boolean enabled) {
        super(view, cardCarouselListener);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(cardCarouselListener, "listener");
        // The adapter is created once per carousel and kept in the field that getAdapter returns.
        this.adapter = new AccountCarouselItem(cardCarouselListener, enabled);
        // A null header becomes "" and a null headerEnabled becomes false, so setHeader always
        // gets non-null values.
        setHeader(header == null ? "" : header, headerEnabled != null ? headerEnabled.booleanValue() : false);
    }

    /** No header; enabled. */
    public AccountCardViewHolder(View view, BaseCardCarousel.CardCarouselListener cardCarouselListener) {
        this(view, cardCarouselListener, null, null, true, 28);
    }

    /** Enabled. */
    public AccountCardViewHolder(View view, BaseCardCarousel.CardCarouselListener cardCarouselListener, CharSequence header, Boolean headerEnabled) {
        // Mask 16 only forces enabled to true, so the header and headerEnabled given here are kept
        // as passed.
        this(view, cardCarouselListener, header, headerEnabled, true, 16);
    }

    @Override // ui.carousel.base.BaseCardCarousel
    public BaseCardAdapter<Account, ?> getAdapter() {
        return this.adapter;
    }
}
