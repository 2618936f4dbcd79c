/*
 * Click handler for a dossier card row: it holds the DossierCardViewHolder together with the
 * Account it displays. A tap sends the row's current position, the account id and the account type
 * to the carousel listener kept by the holder's adapter.
 */
package app.account.carousel;

import android.view.View;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import ui.carousel.base.BaseCardCarousel;

public final class DossierCardSelectClickListener implements View.OnClickListener {

    public final AccountCardAdapter.DossierCardViewHolder holder;

    public final Account account;

    public DossierCardSelectClickListener(AccountCardAdapter.DossierCardViewHolder dossierCardViewHolder, Account account) {
        this.holder = dossierCardViewHolder;
        this.account = account;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountCardAdapter.DossierCardViewHolder dossierCardViewHolder = this.holder;
        BaseCardCarousel.CardCarouselListener cardCarouselListener = dossierCardViewHolder.adapter.listener;
        // Looked up on each click, so the reported index reflects any moves since the row was
        // bound.
        int bindingAdapterPosition = dossierCardViewHolder.getBindingAdapterPosition();
        Account account = this.account;
        cardCarouselListener.onCardClick(bindingAdapterPosition, account.id, account.type);
    }
}
