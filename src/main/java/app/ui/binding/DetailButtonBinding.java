/*
 * Holds a title text view and two TextInputLayout values supplied by the caller. The root passed
 * to the constructor is not stored, and nothing here inflates or checks the views.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class DetailButtonBinding {
  public final TextView detailButtonTitle;

  public final TextInputLayout detailButtonValue;

  public final TextInputLayout detailButtonValue2;

  public DetailButtonBinding(ConstraintLayout root, TextView detailButtonTitle,
      TextInputLayout detailButtonValue, TextInputLayout detailButtonValue2) {
    this.detailButtonTitle = detailButtonTitle;
    this.detailButtonValue = detailButtonValue;
    this.detailButtonValue2 = detailButtonValue2;
  }
}
