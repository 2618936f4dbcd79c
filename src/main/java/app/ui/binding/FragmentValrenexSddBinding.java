/*
 * Binds a screen with a CoordinatorLayout root that holds a card carousel and an add button, both
 * kept as plain View fields. Both inflate overloads end in bind. bind requires each id in order
 * and throws for the first one missing, so the fields are never null in a built binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentValrenexSddBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View accountCardCarousel;

  @NonNull
  public final View fabAddButton;

  private FragmentValrenexSddBinding(@NonNull CoordinatorLayout rootView, @NonNull View accountCardCarousel, @NonNull View fabAddButton) {
    this.rootView = rootView;
    this.accountCardCarousel = accountCardCarousel;
    this.fabAddButton = fabAddButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValrenexSddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValrenexSddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_valrenex_sdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValrenexSddBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared throw below, with id
    // left on that lookup.
    missingId: {
      id = R.id.account_card_carousel;
      View accountCardCarousel = rootView.findViewById(id);
      if (accountCardCarousel == null) {
        break missingId;
      }
      id = R.id.fab_add_button;
      View fabAddButton = rootView.findViewById(id);
      if (fabAddButton == null) {
        break missingId;
      }
      return new FragmentValrenexSddBinding((CoordinatorLayout) rootView, accountCardCarousel, fabAddButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
