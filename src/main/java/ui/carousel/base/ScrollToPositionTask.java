/*
 * A Runnable that BaseCardCarousel.setCards posts to the list. When it runs, it scrolls the list
 * to one position, stores that position as the carousel's selection and reports it to the listener
 * through onCardSnapped.
 */
package ui.carousel.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Task postato sulla lista che la porta alla posizione indicata e notifica il listener del carosello.
 */
public final class ScrollToPositionTask implements Runnable{
    private final RecyclerView recyclerView;
    private final BaseCardCarousel carousel;
    private final int position;

    public ScrollToPositionTask(RecyclerView recyclerView, BaseCardCarousel carousel, int position) {
        this.recyclerView = recyclerView;
        this.carousel = carousel;
        this.position = position;
    }

    @Override
    public void run() {
        // Porta la carta in posizione senza offset
        final RecyclerView.LayoutManager rcvLayoutManager = recyclerView.getLayoutManager();
        // With any other layout manager this gives null, so the scroll is skipped, but the
        // selection and the callback below still run.
        LinearLayoutManager layoutManager = (rcvLayoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) rcvLayoutManager : null);
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        carousel.selectedPosition = position;
        BaseCardCarousel.CardCarouselListener lis = carousel.listener;
        int pos = position;
        // The card is read from carousel.cards when the task runs, not when it was posted.
        lis.onCardSnapped(pos,  ((CarouselItem) carousel.cards.get(pos)).getId(), ((CarouselItem) carousel.cards.get(position)).getCardType());
    }
}
