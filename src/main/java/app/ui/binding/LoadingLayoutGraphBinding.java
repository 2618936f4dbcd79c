/*
 * Binds loading_layout_graph. inflate builds the view tree and hands it to bind, which looks up
 * the one required child and wraps the root and that child in a binding. If the child is missing,
 * bind throws a NullPointerException naming its resource. Both fields are ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of loading_layout_graph.xml, in the generated form. */
public final class LoadingLayoutGraphBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout loadingLayoutGraphParent;

  public LoadingLayoutGraphBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout loadingLayoutGraphParent) {
    this.rootView = rootView;
    this.loadingLayoutGraphParent = loadingLayoutGraphParent;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params that fit the parent without
    // being attached to it. The addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_layout_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_layout_graph;
      ShimmerFrameLayout loadingLayoutGraphParent = rootView.findViewById(id);
      if (loadingLayoutGraphParent == null) {
        break missingId;
      }
      // findViewById also matches the view it is called on, so the child may be rootView itself if
      // the root carries this id. The cast needs the root to be a ShimmerFrameLayout, otherwise it
      // throws ClassCastException.
      return new LoadingLayoutGraphBinding((ShimmerFrameLayout) rootView, loadingLayoutGraphParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
