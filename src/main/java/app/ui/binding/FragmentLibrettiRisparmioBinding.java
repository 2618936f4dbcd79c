/*
 * Binds fragment_libretti_risparmio, whose root is a CoordinatorLayout holding one required view.
 * inflate creates the tree, and bind finds that view or throws with its resource name if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentLibrettiRisparmioBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup. Callers must
   * cast it themselves to use type-specific methods.
   */
  @NonNull
  public final View librettoRisparmioCardCarousel;

  private FragmentLibrettiRisparmioBinding(@NonNull CoordinatorLayout rootView, @NonNull View librettoRisparmioCardCarousel) {
    this.rootView = rootView;
    this.librettoRisparmioCardCarousel = librettoRisparmioCardCarousel;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrettiRisparmioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrettiRisparmioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_libretti_risparmio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrettiRisparmioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.libretto_risparmio_card_carousel;
      View librettoRisparmioCardCarousel = rootView.findViewById(id);
      if (librettoRisparmioCardCarousel == null) {
        break missingId;
      }
      // rootView must be a CoordinatorLayout or this cast throws.
      return new FragmentLibrettiRisparmioBinding((CoordinatorLayout) rootView, librettoRisparmioCardCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
