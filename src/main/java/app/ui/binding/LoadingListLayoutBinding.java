/*
 * Binds loading_list_layout, a FrameLayout root holding one required child FrameLayout. The
 * constructor is private, so instances come only from inflate or bind.
 * MortgageBottomSheetViewBinding builds its nested loading layout by calling bind on an already
 * inflated subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of loading_list_layout.xml, in the generated form. */
public final class LoadingListLayoutBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout loadingFrameLayout;

  private LoadingListLayoutBinding(@NonNull FrameLayout root, @NonNull FrameLayout loadingFrameLayout) {
    this.root = root;
    this.loadingFrameLayout = loadingFrameLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated standalone and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root fitting layout params; attaching is done
    // by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the child is absent, the break skips the return, and the id still held here is resolved
      // to its resource name for the exception message.
      id = R.id.loading_frame_layout;
      FrameLayout loadingFrameLayout = rootView.findViewById(id);
      if (loadingFrameLayout == null) {
        break missingId;
      }
      return new LoadingListLayoutBinding((FrameLayout) rootView, loadingFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
