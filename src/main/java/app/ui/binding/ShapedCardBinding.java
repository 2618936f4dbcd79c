/*
 * Holds a card's constraint root, shaped image, title and subtitle so callers can fill one card
 * item directly.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedCardBinding {
    public final ConstraintLayout root;

    public final ShapeableImageView image;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The root field comes from the first argument. The last argument, rootLayout, is also a
     * ConstraintLayout, so callers must keep the outer layout first.
     */
    public ShapedCardBinding(ConstraintLayout root,
                             ShapeableImageView image,
                             TextView titleText,
                             TextView subtitleText,
                             ConstraintLayout rootLayout) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
