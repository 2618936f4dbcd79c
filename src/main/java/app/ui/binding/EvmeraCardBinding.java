/*
 * Keeps the constraint root, title, subtitle and detail layout of a card. The constructor takes
 * the card view second, between root and title, so callers must keep that positional order.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.torralin.hb3.evmera.ui.view.EvmeraCardView;

public final class EvmeraCardBinding {

    public final ConstraintLayout root;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final ConstraintLayout detailLayout;

    public EvmeraCardBinding(ConstraintLayout root,
                              EvmeraCardView cardView,
                              MaterialTextView titleText,
                              MaterialTextView subtitleText,
                              ConstraintLayout detailLayout) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
    }
}
