/*
 * Keeps a MaterialCardView root with a negative MaterialButton, a ShapeableImageView icon and a
 * second MaterialCardView.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MaterialCardPairBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final ShapeableImageView firstIcon;

  @NonNull
  public final MaterialCardView secondCard;

  /**
   * root and secondCard are both MaterialCardViews: root takes rootView and secondCard takes the
   * last argument, so their positions must not be swapped.
   */
  public MaterialCardPairBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnNegative,
      @NonNull ShapeableImageView firstIcon, @NonNull MaterialCardView secondCard) {
    this.root = rootView;
    this.btnNegative = btnNegative;
    this.firstIcon = firstIcon;
    this.secondCard = secondCard;
  }
}
