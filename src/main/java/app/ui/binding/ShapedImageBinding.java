/*
 * Exposes a constraint root, a material card, a shaped image and a title text. The constructor
 * stores all four arguments unchanged, and screen code reads them through final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapedImageBinding {
    public final ConstraintLayout root;

    public final MaterialCardView card;

    public final ShapeableImageView image;

    public final TextView titleText;

    public ShapedImageBinding(ConstraintLayout root,
                              MaterialCardView card,
                              ShapeableImageView image,
                              TextView titleText) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
    }
}
