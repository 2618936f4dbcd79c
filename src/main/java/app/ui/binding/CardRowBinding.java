/*
 * Holds four views of a card row, with the root kept as card; nothing here inflates or looks them
 * up, so callers find the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/**
 * @noinspection ClassCanBeCheapRecord
 */
public final class CardRowBinding {
  public final CardView card;

  public final LinearLayoutCompat layout;

  public final View divider;

  public final TextView label;

  public CardRowBinding(CardView root, LinearLayoutCompat layout, View divider, TextView label) {
    this.card = root;
    this.layout = layout;
    this.divider = divider;
    this.label = label;
  }
}
