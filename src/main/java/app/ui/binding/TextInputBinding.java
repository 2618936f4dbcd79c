/*
 * Pairs a label with a text input layout for a form field; only these two of the four constructor
 * arguments are stored, not the root or the card.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding {

  public final TextView label;

  public final TextInputLayout inputLayout;

  public TextInputBinding(
      ConstraintLayout rootView,
      CardView card,
      TextView label,
          TextInputLayout inputLayout) {
    this.label = label;
    this.inputLayout = inputLayout;
  }


}
