/*
 * Pushes a newly observed card list into the fragment's account carousel. Before setCards, it sets
 * the carousel's selectedId to the view model's selected account code. When that code is null, it
 * falls back to the main view model's getLastOffersTime.
 */
package app.cytenix;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;

import java.util.List;

import ui.carousel.base.BaseCardCarousel;

public final class CytenixListObserver implements Observer<List> {
    public final CytenixFragment fragment;

    public CytenixListObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    @Override
    public void onChanged(List list) {
        CytenixFragment cytenixFragment = this.fragment;
        BaseCardCarousel baseCardCarousel = cytenixFragment.accountCarousel;
        // While the fragment has no carousel, both steps are skipped and the list is dropped.
        if (baseCardCarousel != null) {
            Long accountCode = cytenixFragment.getViewModel().selectedAccountCode();
            baseCardCarousel.selectedId = accountCode != null ? accountCode : cytenixFragment.getMainViewModel().getLastOffersTime();
        }
        BaseCardCarousel baseCardCarousel2 = this.fragment.accountCarousel;
        if (baseCardCarousel2 != null) {
            baseCardCarousel2.setCards(list);
        }
    }
}
