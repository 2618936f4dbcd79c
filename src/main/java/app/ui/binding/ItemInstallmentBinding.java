/*
 * Holds the four text views of one installment row: date, count, info and total. inflate builds
 * the tree and calls bind. bind resolves each id in order and returns the holder, or throws naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of item_installment.xml, in the generated form. */
public final class ItemInstallmentBinding {
  /**
   * The root is a public field here, besides being returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView totalText;

  public ItemInstallmentBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView countText, @NonNull TextView infoText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.countText = countText;
    this.infoText = infoText;
    this.totalText = totalText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to the missing view's id, so only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }
      return new ItemInstallmentBinding((LinearLayout) rootView, dateText, countText, infoText, totalText);
    }
    // Reached only after a break. For example, if total_text is absent, the message names
    // R.id.total_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
