/*
 * Holds title, subtitle and extra texts plus an image from one constraint layout, all assigned
 * once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextPairBinding {
    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView image;

    public final TextView extraText;

    /**
     * Three TextView parameters share a type, so swapping title, subtitle and extra still
     * compiles. Callers must follow the parameter names.
     */
    public TextPairBinding(ConstraintLayout root,
                           TextView titleText,
                           TextView subtitleText,
                           ImageView image,
                           TextView extraText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.extraText = extraText;
    }
}
