/*
 * Gathers a primary and a secondary button with a title and subtitle text from one constraint
 * layout, so code can set both labels and both button actions from one object.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class DualButtonBinding {
    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Assignments follow field order, and no argument is checked for null.
     */
    public DualButtonBinding(ConstraintLayout root,
                             MaterialButton primaryButton,
                             MaterialButton secondaryButton,
                             TextView titleText,
                             ImageView imageView,
                             TextView subtitleText) {
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
