/*
 * Binds the five views of the cds_debit_card_item layout, two images and three texts. The
 * FrameLayout root is exposed as the public field root, not through getRoot. inflate builds the
 * layout and calls bind. bind looks up each view, throws a NullPointerException naming the first
 * missing id, and casts the root to FrameLayout once all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_debit_card_item.xml, in the generated form. */
public final class DebitCardItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final TextView cardIban;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView chipShape;

  /**
   * Public and unchecked, unlike bind. Views passed here skip the lookups, so the caller must
   * ensure none is null.
   */
  public DebitCardItemBinding(@NonNull FrameLayout root, @NonNull ImageView cardBackground, @NonNull TextView cardIban, @NonNull TextView cardName, @NonNull TextView cardType, @NonNull ImageView chipShape) {
    this.root = root;
    this.cardBackground = cardBackground;
    this.cardIban = cardIban;
    this.cardName = cardName;
    this.cardType = cardType;
    this.chipShape = chipShape;
  }

  @NonNull
  public static DebitCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item's own root, as bind needs. A given
    // parent still sets the layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cds_debit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardBackground;
      ImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }
      id = R.id.card_iban;
      TextView cardIban = rootView.findViewById(id);
      if (cardIban == null) {
        break missingId;
      }
      id = R.id.card_name;
      TextView cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }
      id = R.id.card_type;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }
      id = R.id.chip_shape;
      ImageView chipShape = rootView.findViewById(id);
      if (chipShape == null) {
        break missingId;
      }
      return new DebitCardItemBinding((FrameLayout) rootView, cardBackground, cardIban, cardName, cardType, chipShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
