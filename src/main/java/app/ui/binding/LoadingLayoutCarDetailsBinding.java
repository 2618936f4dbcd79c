/*
 * Binds a loading layout whose FrameLayout root holds one FrameLayout child,
 * loading_view_details_action_list. inflate creates the tree and bind returns the holder, or
 * throws naming that id if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of loading_layout_car_details.xml, in the generated form. */
public final class LoadingLayoutCarDetailsBinding {
  /**
   * Public field, readable directly or through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingViewDetailsActionList;

  public LoadingLayoutCarDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingViewDetailsActionList) {
    this.rootView = rootView;
    this.loadingViewDetailsActionList = loadingViewDetailsActionList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutCarDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout_car_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutCarDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block has one path to the error code: a null child breaks out with
    // id set to that child's id.
    missingId: {
      id = R.id.loading_view_details_action_list;
      FrameLayout loadingViewDetailsActionList = rootView.findViewById(id);
      if (loadingViewDetailsActionList == null) {
        break missingId;
      }
      // Both the root and the child are FrameLayouts; the cast fails if the layout root is of
      // another type.
      return new LoadingLayoutCarDetailsBinding((FrameLayout) rootView, loadingViewDetailsActionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
