/*
 * Inflates the item_custom_card layout and binds its card, its selector frame and its wrapping
 * CardView. inflate is the public entry: it hands the new root to the private bind, which finds
 * each child by id and fails fast, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.view.EvmeraCardView;

public final class CustomCardItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CustomCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull EvmeraCardView card,
      @NonNull ImageView selectorFrame, @NonNull CardView wrapCard) {
    this.rootView = rootView;
    this.card = card;
    this.selectorFrame = selectorFrame;
    this.wrapCard = wrapCard;
  }

  @Nullable 
  public final EvmeraCardView card;

  @Nullable 
  public final ImageView selectorFrame;

  @Nullable 
  public final CardView wrapCard;

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's own root and not
   * parent, which bind needs for its cast. The parent still supplies layout params, and addView
   * then attaches the view only when asked.
   */
  @NonNull
  public static CustomCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static CustomCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.card;
      EvmeraCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.selector_frame;
      ImageView selectorFrame = rootView.findViewById(id);
      if (selectorFrame == null) {
        break missingId;
      }

      id = R.id.wrapCard;
      CardView wrapCard = rootView.findViewById(id);
      if (wrapCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all three children exist.
      return new CustomCardItemBinding((ConstraintLayout) rootView, card, selectorFrame, wrapCard);
    }
    // id still holds the last id tried, which is the missing one. For example, with card found but
    // no selector_frame, the message names the selector_frame resource in
    // package:id/selector_frame form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
