/*
 * Pairs a material card with the checkable image button shown on it. Both references are fixed
 * when the binding is constructed.
 */
package app.ui.binding;

import com.google.android.material.card.MaterialCardView;

import it.torralin.hb3.evmera.views.CheckableImageButton;

public final class CardCheckBinding {
    public final MaterialCardView card;

    public final CheckableImageButton checkButton;

    public CardCheckBinding(MaterialCardView card,
                            CheckableImageButton checkButton) {
        this.card = card;
        this.checkButton = checkButton;
    }
}
