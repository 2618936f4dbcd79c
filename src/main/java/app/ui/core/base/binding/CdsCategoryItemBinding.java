/*
 * Binds the cds_category_item layout's views to typed fields. bind looks up the icon, the title
 * and the subtitle by id, in that order, and builds the binding only when all three are found.
 * Each inflate inflates the layout, may add it to the parent, and then goes through bind.
 * CategoryItemView uses this binding as its content.
 */
package app.ui.core.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_category_item. */
public final class CdsCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView categorySubtitle;

  private CdsCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle, @NonNull TextView categorySubtitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.categorySubtitle = categorySubtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the call returns the row itself rather than the
    // parent. It is added to the parent by hand just below.
    View root = inflater.inflate(R.layout.cds_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsCategoryItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a failed lookup leaves the labelled block with
    // that id still set. For example, with no title view, id is category_item_title when the block
    // is left, and the exception names it.
    int id;
    missingId: {
      id = R.id.category_item_icon;
      ImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_item_title;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.category_item_subtitle;
      TextView categorySubtitle = rootView.findViewById(id);
      if (categorySubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CdsCategoryItemBinding((LinearLayout) rootView, categoryIcon, categoryTitle, categorySubtitle);
    }
    // getResourceName turns the failing id into its "package:type/entry" name for the exception's
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
