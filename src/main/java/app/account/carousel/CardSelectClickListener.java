/*
 * Click handler for a plain card row: it pairs a CardViewHolder with the Account bound to it. On
 * click it reports the holder's current position and the account's id and type to the listener
 * held by the holder's adapter.
 */
package app.account.carousel;

import android.view.View;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import ui.carousel.base.BaseCardCarousel;

public final class CardSelectClickListener implements View.OnClickListener {

    public final AccountCardAdapter.CardViewHolder holder;

    public final Account account;

    public CardSelectClickListener(AccountCardAdapter.CardViewHolder cardViewHolder, Account account) {
        this.holder = cardViewHolder;
        this.account = account;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountCardAdapter.CardViewHolder cardViewHolder = this.holder;
        BaseCardCarousel.CardCarouselListener cardCarouselListener = cardViewHolder.adapter.listener;
        // The position is read at click time, not at bind time, so it follows the item if it has
        // moved; RecyclerView may return NO_POSITION (-1), which is passed on as is.
        int bindingAdapterPosition = cardViewHolder.getBindingAdapterPosition();
        Account account = this.account;
        cardCarouselListener.onCardClick(bindingAdapterPosition, account.id, account.type);
    }
}
