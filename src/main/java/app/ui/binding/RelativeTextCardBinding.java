/*
 * Holds a RelativeLayout card with three MaterialTextView texts, first, second and third, assigned
 * once by the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RelativeTextCardBinding {
  /**
   * The three texts share one type and arrive first, second, third in order; swapping two of them
   * compiles and puts each text in the wrong view.
   */
  public RelativeTextCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText,
      @NonNull MaterialTextView thirdText, @NonNull ShapeableImageView imgView,
      @NonNull RelativeLayout mainRl) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull 
  public final RelativeLayout rootView;

  @NonNull 
  public final MaterialTextView firstText;

  @NonNull 
  public final MaterialTextView secondText;

  @NonNull 
  public final MaterialTextView thirdText;

}
