/*
 * Binds mortgage_details_loading, a FrameLayout root with one required ShimmerFrameLayout child.
 * MortgageDetailsBinding uses it for its loading_layout view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of mortgage_details_loading.xml, in the generated form. */
public final class MortgageDetailsLoadingBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShimmerFrameLayout loadingViewDetailsActionList;

  public MortgageDetailsLoadingBinding(@NonNull FrameLayout root, @NonNull ShimmerFrameLayout loadingViewDetailsActionList) {
    this.root = root;
    this.loadingViewDetailsActionList = loadingViewDetailsActionList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MortgageDetailsLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false only sets layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mortgage_details_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageDetailsLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id can fail; when it does, the break leads to an exception naming it.
      id = R.id.loading_view_details_action_list;
      ShimmerFrameLayout loadingViewDetailsActionList = rootView.findViewById(id);
      if (loadingViewDetailsActionList == null) {
        break missingId;
      }
      // The root must be a FrameLayout; a ShimmerFrameLayout root would also pass the cast, since
      // it extends FrameLayout.
      return new MortgageDetailsLoadingBinding((FrameLayout) rootView, loadingViewDetailsActionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
