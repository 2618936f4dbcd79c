/*
 * Binds the type-filter layout, a LinearLayout root holding a container and a confirm button, into
 * one object. The flow matches the other bindings: inflate builds the tree detached and optionally
 * adds it to parent, then bind checks both ids in turn and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiFiltraTipologiaBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container is resolved; children added to it at run time are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout groupsContainer;

  @NonNull
  public final MaterialButton confirmGroups;

  private FragmentSaldoEMovimentiFiltraTipologiaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupsContainer, @NonNull MaterialButton confirmGroups) {
    this.rootView = rootView;
    this.groupsContainer = groupsContainer;
    this.confirmGroups = confirmGroups;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraTipologiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraTipologiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti_filtra_tipologia, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiFiltraTipologiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groups_container;
      LinearLayout groupsContainer = rootView.findViewById(id);
      if (groupsContainer == null) {
        break missingId;
      }
      id = R.id.confirm_groups;
      MaterialButton confirmGroups = rootView.findViewById(id);
      if (confirmGroups == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after both lookups pass; a different root type
      // throws ClassCastException.
      return new FragmentSaldoEMovimentiFiltraTipologiaBinding((LinearLayout) rootView, groupsContainer, confirmGroups);
    }
    // If groups_container is missing, confirm_groups is never looked up and the message names
    // groups_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
