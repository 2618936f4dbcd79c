/*
 * Binds the fragment_operazioni_non_contabilizatte_detail layout: four TextViews and an ImageView
 * under a LinearLayout root. inflate creates the tree and calls bind. bind resolves each child in
 * declaration order and returns the holder, or throws a NullPointerException naming the first
 * child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentOperazioniNonContabilizatteDetailBinding {
  /**
   * Private; read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView movementAmount;

  @NonNull
  public final TextView movementDate;

  @NonNull
  public final TextView movementDescription;

  @NonNull
  public final TextView movementExpiry;

  @NonNull
  public final ImageView movementIcon;

  private FragmentOperazioniNonContabilizatteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView movementAmount, @NonNull TextView movementDate,
      @NonNull TextView movementDescription, @NonNull TextView movementExpiry,
      @NonNull ImageView movementIcon) {
    this.rootView = rootView;
    this.movementAmount = movementAmount;
    this.movementDate = movementDate;
    this.movementDescription = movementDescription;
    this.movementExpiry = movementExpiry;
    this.movementIcon = movementIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperazioniNonContabilizatteDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_operazioni_non_contabilizatte_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperazioniNonContabilizatteDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break path reports the exact child that was
    // missing. For example, with all four TextViews present and no icon, id equals
    // R.id.movementIcon.
    missingId: {
      id = R.id.movementAmount;
      TextView movementAmount = rootView.findViewById(id);
      if (movementAmount == null) {
        break missingId;
      }
      id = R.id.movementDate;
      TextView movementDate = rootView.findViewById(id);
      if (movementDate == null) {
        break missingId;
      }
      id = R.id.movementDescription;
      TextView movementDescription = rootView.findViewById(id);
      if (movementDescription == null) {
        break missingId;
      }
      id = R.id.movementExpiry;
      TextView movementExpiry = rootView.findViewById(id);
      if (movementExpiry == null) {
        break missingId;
      }
      id = R.id.movementIcon;
      // A view under this id that is not an ImageView fails with ClassCastException on assignment.
      ImageView movementIcon = rootView.findViewById(id);
      if (movementIcon == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentOperazioniNonContabilizatteDetailBinding((LinearLayout) rootView,
          movementAmount, movementDate, movementDescription, movementExpiry, movementIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
