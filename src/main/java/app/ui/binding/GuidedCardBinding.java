/*
 * Holds two buttons and three text views from a card laid out against three guidelines. The
 * constructor sets them once, and screen code then fills and wires them up.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class GuidedCardBinding {
    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Parameters of the same type, such as the two buttons or the three text views, can be swapped
     * without a compile error. Callers must follow the names: first before second, then title,
     * subtitle and footer.
     */
    public GuidedCardBinding(ConstraintLayout root,
                             MaterialCardView card,
                             MaterialButton firstButton,
                             MaterialButton secondButton,
                             ImageView imageView,
                             TextView titleText,
                             TextView subtitleText,
                             TextView footerText,
                             Guideline startGuideline,
                             Guideline middleGuideline,
                             Guideline endGuideline) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
