/*
 * Exposes one inner card from a card-rooted layout, stored once by the constructor and read
 * through a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardPairBinding {
    public final CardView card;

    public CardPairBinding(CardView root,
                           View firstView,
                           View next,
                           View symbol,
                           CardView card) {
        this.card = card;
    }
}
