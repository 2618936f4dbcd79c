/*
 * Binds the cds_multiple_categories layout's title and list to typed fields. bind finds the title
 * first, then the RecyclerView, and builds the binding only when both exist. Each inflate inflates
 * the layout unattached, may add it to the parent, and then delegates to bind.
 */
package app.ui.core.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_multiple_categories. */
public final class CdsMultipleCategoriesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cdsMcTitle;

  @NonNull
  public final RecyclerView cdsMcList;

  private CdsMultipleCategoriesBinding(@NonNull LinearLayout rootView, @NonNull TextView cdsMcTitle, @NonNull RecyclerView cdsMcList) {
    this.rootView = rootView;
    this.cdsMcTitle = cdsMcTitle;
    this.cdsMcList = cdsMcList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsMultipleCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsMultipleCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cds_multiple_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsMultipleCategoriesBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When the list is missing, id is cds_mc_list at the break,
    // and the exception below names that view.
    int id;
    missingId: {
      id = R.id.cds_mc_title;
      TextView cdsMcTitle = rootView.findViewById(id);
      if (cdsMcTitle == null) {
        break missingId;
      }

      id = R.id.cds_mc_list;
      RecyclerView cdsMcList = rootView.findViewById(id);
      if (cdsMcList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CdsMultipleCategoriesBinding((LinearLayout) rootView, cdsMcTitle, cdsMcList);
    }
    // The failing id's resource name makes the message point at the exact view that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
