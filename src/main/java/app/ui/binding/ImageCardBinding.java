/*
 * Keeps a ConstraintLayout card with an inner ConstraintLayout, a TextView and a vector ImageView
 * in final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout mainCl;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView vectorImageView;

  /**
   * root and mainCl are two distinct ConstraintLayouts: root takes rootView, and mainCl takes the
   * third argument.
   */
  public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout mainCl, @NonNull TextView textView,
      @NonNull ImageView vectorImageView) {
    this.root = rootView;
    this.mainCl = mainCl;
    this.textView = textView;
    this.vectorImageView = vectorImageView;
  }
}
