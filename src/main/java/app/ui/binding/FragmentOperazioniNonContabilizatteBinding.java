/*
 * Binds the fragment_operazioni_non_contabilizatte layout: a RecyclerView with its title, a label
 * and value pair of TextViews, and two placeholder TextViews, all under a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind resolves the six children in a fixed order
 * and either returns the holder or throws naming the first missing child. The holder keeps no
 * state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentOperazioniNonContabilizatteBinding {
  /**
   * Private and read through getRoot. The child fields are public final references fixed at
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView movementsRecycler;

  @NonNull
  public final TextView movementsTitle;

  @NonNull
  public final TextView operazioniNonContabilizzateLabel;

  @NonNull
  public final TextView operazioniNonContabilizzateValue;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Private, so bind is the only way to create a holder, and every argument has already been
   * checked for null.
   */
  private FragmentOperazioniNonContabilizatteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView movementsRecycler, @NonNull TextView movementsTitle,
      @NonNull TextView operazioniNonContabilizzateLabel,
      @NonNull TextView operazioniNonContabilizzateValue, @NonNull TextView placeholderSubtitle,
      @NonNull TextView placeholderTitle) {
    this.rootView = rootView;
    this.movementsRecycler = movementsRecycler;
    this.movementsTitle = movementsTitle;
    this.operazioniNonContabilizzateLabel = operazioniNonContabilizzateLabel;
    this.operazioniNonContabilizzateValue = operazioniNonContabilizzateValue;
    this.placeholderSubtitle = placeholderSubtitle;
    this.placeholderTitle = placeholderTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperazioniNonContabilizatteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and parent only supplies layout parameters. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_operazioni_non_contabilizatte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperazioniNonContabilizatteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. If both placeholder views are absent,
    // the error names placeholderSubtitle, because it is checked before placeholderTitle.
    missingId: {
      id = R.id.movementsRecycler;
      RecyclerView movementsRecycler = rootView.findViewById(id);
      if (movementsRecycler == null) {
        break missingId;
      }
      id = R.id.movementsTitle;
      TextView movementsTitle = rootView.findViewById(id);
      if (movementsTitle == null) {
        break missingId;
      }
      id = R.id.operazioniNonContabilizzateLabel;
      TextView operazioniNonContabilizzateLabel = rootView.findViewById(id);
      if (operazioniNonContabilizzateLabel == null) {
        break missingId;
      }
      id = R.id.operazioniNonContabilizzateValue;
      TextView operazioniNonContabilizzateValue = rootView.findViewById(id);
      if (operazioniNonContabilizzateValue == null) {
        break missingId;
      }
      id = R.id.placeholderSubtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.placeholderTitle;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentOperazioniNonContabilizatteBinding((LinearLayout) rootView,
          movementsRecycler, movementsTitle, operazioniNonContabilizzateLabel,
          operazioniNonContabilizzateValue, placeholderSubtitle, placeholderTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
