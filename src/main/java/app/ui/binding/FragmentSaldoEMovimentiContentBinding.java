/*
 * Inflates or binds the fragment_saldo_e_movimenti_content layout: a LinearLayout root holding a
 * title, a filter ImageButton, a placeholder icon with title and subtitle, and a RecyclerView.
 * inflate creates the tree and calls bind. bind checks the six children by ID in order and returns
 * a binding with all of them or throws for the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView movementsTitle;

  @NonNull
  public final ImageButton filterMovement;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  /**
   * Bound only as a reference; bind attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView movementsRecycler;

  private FragmentSaldoEMovimentiContentBinding(@NonNull LinearLayout rootView, @NonNull TextView movementsTitle, @NonNull ImageButton filterMovement, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull RecyclerView movementsRecycler) {
    this.rootView = rootView;
    this.movementsTitle = movementsTitle;
    this.filterMovement = filterMovement;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.movementsRecycler = movementsRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static FragmentSaldoEMovimentiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaldoEMovimentiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflater attach stays false so bind gets the LinearLayout root. parent, when given, only
    // shapes LayoutParams unless attachToParent asks addView to add the root.
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiContentBinding bind(@NonNull View rootView) {
    // The first null lookup exits the labeled block, leaving id set to the missing view's ID.
    int id;
    missingId: {
      id = R.id.movements_title;
      TextView movementsTitle = rootView.findViewById(id);
      if (movementsTitle == null) {
        break missingId;
      }
      id = R.id.filter_movement;
      ImageButton filterMovement = rootView.findViewById(id);
      if (filterMovement == null) {
        break missingId;
      }
      // All three placeholder views are required, so a layout lacking any of them cannot be bound.
      id = R.id.placeholder_icon;
      ImageView placeholderIcon = rootView.findViewById(id);
      if (placeholderIcon == null) {
        break missingId;
      }
      id = R.id.placeholder_title;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.movements_recycler;
      RecyclerView movementsRecycler = rootView.findViewById(id);
      if (movementsRecycler == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentSaldoEMovimentiContentBinding((LinearLayout) rootView, movementsTitle, filterMovement, placeholderIcon, placeholderTitle, placeholderSubtitle, movementsRecycler);
    }
    // Example: if movements_title is found but filter_movement is absent, id holds
    // R.id.filter_movement and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
