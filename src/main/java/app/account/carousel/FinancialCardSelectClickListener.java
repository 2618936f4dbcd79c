/*
 * Click handler for a financial card row: it captures the FinancialCardViewHolder and the Account
 * bound to it. On each tap it forwards the holder's present adapter position and the account's id
 * and type to the listener stored on the holder's adapter.
 */
package app.account.carousel;

import android.view.View;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import ui.carousel.base.BaseCardCarousel;

public final class FinancialCardSelectClickListener implements View.OnClickListener {

    public final AccountCardAdapter.FinancialCardViewHolder holder;

    public final Account account;

    public FinancialCardSelectClickListener(AccountCardAdapter.FinancialCardViewHolder financialCardViewHolder, Account account) {
        this.holder = financialCardViewHolder;
        this.account = account;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountCardAdapter.FinancialCardViewHolder financialCardViewHolder = this.holder;
        BaseCardCarousel.CardCarouselListener cardCarouselListener = financialCardViewHolder.adapter.listener;
        // Fetched during the click, not at bind, so it is the row's current index in the adapter.
        int bindingAdapterPosition = financialCardViewHolder.getBindingAdapterPosition();
        Account account = this.account;
        cardCarouselListener.onCardClick(bindingAdapterPosition, account.id, account.type);
    }
}
