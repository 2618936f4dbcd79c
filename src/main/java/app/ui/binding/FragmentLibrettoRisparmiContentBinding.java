/*
 * Binds fragment_libretto_risparmi_content. Its LinearLayout root holds a title, an ImageButton, a
 * ProgressBar, a placeholder icon with title and subtitle, and a ScrollView plus a LinearLayout.
 * inflate builds the tree, bind finds the eight ids in order, and the private constructor stores
 * them. bind does not look at the children of movementsList, so anything placed in it later is
 * reached through that container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentLibrettoRisparmiContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView movementsTitle;

  @NonNull
  public final ImageButton filerMovement;

  /**
   * loadingPlaceholder, the three placeholder views and movementsScrollView are all required, so
   * each must exist in the layout whatever its visibility. bind only finds them and changes no
   * view state.
   */
  @NonNull
  public final ProgressBar loadingPlaceholder;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final ScrollView movementsScrollView;

  /**
   * bind looks up movementsList from the root, not from inside movementsScrollView, so it is found
   * wherever it sits in the tree.
   */
  @NonNull
  public final LinearLayout movementsList;

  private FragmentLibrettoRisparmiContentBinding(@NonNull LinearLayout rootView, @NonNull TextView movementsTitle, @NonNull ImageButton filerMovement, @NonNull ProgressBar loadingPlaceholder, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull ScrollView movementsScrollView, @NonNull LinearLayout movementsList) {
    this.rootView = rootView;
    this.movementsTitle = movementsTitle;
    this.filerMovement = filerMovement;
    this.loadingPlaceholder = loadingPlaceholder;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.movementsScrollView = movementsScrollView;
    this.movementsList = movementsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrettoRisparmiContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrettoRisparmiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, which bind later casts.
    View root = inflater.inflate(R.layout.fragment_libretto_risparmi_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrettoRisparmiContentBinding bind(@NonNull View rootView) {
    int id;
    // The first of the eight lookups to return null ends the block, and id then names that view in
    // the exception.
    missingId: {
      id = R.id.movements_title;
      TextView movementsTitle = rootView.findViewById(id);
      if (movementsTitle == null) {
        break missingId;
      }
      id = R.id.filer_movement;
      ImageButton filerMovement = rootView.findViewById(id);
      if (filerMovement == null) {
        break missingId;
      }
      id = R.id.loading_placeholder;
      ProgressBar loadingPlaceholder = rootView.findViewById(id);
      if (loadingPlaceholder == null) {
        break missingId;
      }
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
      id = R.id.movements_scroll_view;
      ScrollView movementsScrollView = rootView.findViewById(id);
      if (movementsScrollView == null) {
        break missingId;
      }
      id = R.id.movements_list;
      LinearLayout movementsList = rootView.findViewById(id);
      if (movementsList == null) {
        break missingId;
      }
      // The cast to LinearLayout happens only after all eight lookups succeed. The arguments must
      // follow constructor order, where three TextView parameters sit side by side with others.
      return new FragmentLibrettoRisparmiContentBinding((LinearLayout) rootView, movementsTitle, filerMovement, loadingPlaceholder, placeholderIcon, placeholderTitle, placeholderSubtitle, movementsScrollView, movementsList);
    }
    // getResourceName runs only on the failure path, turning the id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
