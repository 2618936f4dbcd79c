/*
 * Wraps the root of the shimmer_notifica loading placeholder. No child views are looked up, so
 * bind only checks the root for null, and inflate only builds the layout and optionally attaches
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.torralin.evmera.desio.brianza.R;

public final class ShimmerNotificaBinding {
  @NonNull
  private final View rootView;

  private ShimmerNotificaBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNotificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_notifica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNotificaBinding bind(@NonNull View rootView) {
    // An explicit check despite the @NonNull annotation, which by itself does not stop a null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerNotificaBinding(rootView);
  }
}
