/*
 * Binds cds_item_list, a LinearLayout whose root also serves as its item container and which holds
 * three TextViews and an ImageView. bind takes itemContainer straight from the root, so only the
 * four inner children are looked up and can be reported as missing. The inflate overloads inflate
 * the layout without letting the inflater attach it, optionally add it to parent, and then hand
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_item_list. */
public final class CdsItemListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, so getRoot and itemContainer return the same view.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView titleItemList;

  @NonNull
  public final TextView hintItemList;

  @NonNull
  public final TextView textItemList;

  @NonNull
  public final ImageView customActionItemList;

  private CdsItemListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull TextView titleItemList, @NonNull TextView hintItemList, @NonNull TextView textItemList, @NonNull ImageView customActionItemList) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.titleItemList = titleItemList;
    this.hintItemList = hintItemList;
    this.textItemList = textItemList;
    this.customActionItemList = customActionItemList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdsItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cds_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once. id is still unassigned here, but every break below comes after
      // an assignment to it.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.title_item_list;
      TextView titleItemList = rootView.findViewById(id);
      if (titleItemList == null) {
        break missingId;
      }

      id = R.id.hint_item_list;
      TextView hintItemList = rootView.findViewById(id);
      if (hintItemList == null) {
        break missingId;
      }

      id = R.id.text_item_list;
      TextView textItemList = rootView.findViewById(id);
      if (textItemList == null) {
        break missingId;
      }

      // Typed as ImageView, so a view of another type under this id fails at the assignment with
      // ClassCastException.
      id = R.id.custom_action_item_list;
      ImageView customActionItemList = rootView.findViewById(id);
      if (customActionItemList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemContainer, after all four
      // children were found.
      return new CdsItemListBinding((LinearLayout) rootView, itemContainer, titleItemList, hintItemList, textItemList, customActionItemList);
    }
    // The full resource name of the first absent child becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
