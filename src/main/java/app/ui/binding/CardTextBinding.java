/*
 * Keeps a CardView with its title and value TextViews in final fields for direct access.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CardTextBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardValue;

  /**
   * Here the rootView argument itself becomes the root field, so root is the CardView.
   */
  public CardTextBinding(@NonNull CardView rootView, @NonNull TextView cardTitle,
      @NonNull TextView cardValue) {
    this.root = rootView;
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
  }
}
