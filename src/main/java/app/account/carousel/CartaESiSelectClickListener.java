/*
 * Click handler for a CartaESi card row: it keeps the CartaESiViewHolder with the Account bound to
 * it. On click it sends the holder's position plus the account's id and type to the listener that
 * the holder's adapter carries.
 */
package app.account.carousel;

import android.view.View;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import ui.carousel.base.BaseCardCarousel;

public final class CartaESiSelectClickListener implements View.OnClickListener {

    public final AccountCardAdapter.CartaESiViewHolder holder;

    public final Account account;

    public CartaESiSelectClickListener(AccountCardAdapter.CartaESiViewHolder cartaESiViewHolder, Account account) {
        this.holder = cartaESiViewHolder;
        this.account = account;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountCardAdapter.CartaESiViewHolder cartaESiViewHolder = this.holder;
        BaseCardCarousel.CardCarouselListener cardCarouselListener = cartaESiViewHolder.adapter.listener;
        // Read when the click happens, so a row that moved since binding reports its new index.
        int bindingAdapterPosition = cartaESiViewHolder.getBindingAdapterPosition();
        Account account = this.account;
        cardCarouselListener.onCardClick(bindingAdapterPosition, account.id, account.type);
    }
}
