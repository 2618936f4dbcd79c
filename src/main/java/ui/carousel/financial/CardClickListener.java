package ui.carousel.financial;

import android.view.View;

import it.torralin.hb3.evmera.views.cardcarousel.CardType;

import ui.carousel.base.BaseCardCarousel;

/**
 * Click listener dell'item view, utilizzato nel carousel dei prodotti finanziari per catturare il tap sul item.
 */
public final class CardClickListener implements View.OnClickListener {
	public final FinancialCardAdapter.FinancialCardViewHolder holder;
	public final FinancialCard item;

	public CardClickListener(FinancialCardAdapter.FinancialCardViewHolder holder, FinancialCard item) {
		this.holder = holder; this.item = item;
	}

	public final void onClick(View view) {
		// The listener is read from the adapter at click time, so replacing it takes effect
		// without rebinding. A null listener ignores the tap.
		BaseCardCarousel.CardCarouselListener listener = holder.getParentAdapter().listener;
		// Notifica il click con la posizione corrente dell'item.
		if (listener != null) {
			// The position is read at click time and can be RecyclerView.NO_POSITION (-1) while
			// the item is being removed. The type sent is the item's own item.cardType.
			listener.onCardClick(holder.getBindingAdapterPosition(), item.id, item.cardType);
		}
	}
}
