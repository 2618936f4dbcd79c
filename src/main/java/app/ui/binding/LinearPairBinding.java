/*
 * Keeps a LinearLayout holding two AppCompatTextView texts and the inner LinearLayout named
 * lineaSecond, all in final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class LinearPairBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final LinearLayout lineaSecond;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * The two texts come before the two inner layouts. lineaFirst and lineaSecond share a type, so
   * their order matters for which one lands in lineaSecond.
   */
  public LinearPairBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull LinearLayout lineaFirst, @NonNull LinearLayout lineaSecond) {
    this.root = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.lineaSecond = lineaSecond;
  }
}
