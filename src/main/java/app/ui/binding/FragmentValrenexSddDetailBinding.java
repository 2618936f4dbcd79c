/*
 * Binds a detail screen whose LinearLayout root holds a list container and a revoke control, the
 * latter typed as a TextView rather than a button. The constructor is private, so instances come
 * only from inflate or bind. bind looks up the two ids in order and throws naming the first absent
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentValrenexSddDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout valrenexSddDetailList;

  @NonNull
  public final TextView valrenexSddRevokeButton;

  private FragmentValrenexSddDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout valrenexSddDetailList, @NonNull TextView valrenexSddRevokeButton) {
    this.rootView = rootView;
    this.valrenexSddDetailList = valrenexSddDetailList;
    this.valrenexSddRevokeButton = valrenexSddRevokeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValrenexSddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is inflated detached and then added to parent by hand, so
   * parent must be non-null then.
   */
  @NonNull
  public static FragmentValrenexSddDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_valrenex_sdd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValrenexSddDetailBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, the revoke lookup never runs and the message names
    // valrenex_sdd_detail_list.
    missingId: {
      id = R.id.valrenex_sdd_detail_list;
      LinearLayout valrenexSddDetailList = rootView.findViewById(id);
      if (valrenexSddDetailList == null) {
        break missingId;
      }
      id = R.id.valrenex_sdd_revoke_button;
      TextView valrenexSddRevokeButton = rootView.findViewById(id);
      if (valrenexSddRevokeButton == null) {
        break missingId;
      }
      // The root is cast only here, so a layout whose top view is not a LinearLayout fails with
      // ClassCastException after both lookups succeed.
      return new FragmentValrenexSddDetailBinding((LinearLayout) rootView, valrenexSddDetailList, valrenexSddRevokeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
