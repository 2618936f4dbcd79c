/*
 * Wraps one row of item_valrenex_sdd with five text views: title, date, status, and the views
 * named cta and print. The one-argument inflate delegates to the three-argument form, and both end
 * in bind. bind looks up every view in order and returns a holder only if all five exist.
 * Otherwise it throws, naming the first missing id.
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

/**
 * Only bind calls the private constructor, so no view field of an instance is null.
 */
public final class ItemValrenexSddBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valrenexItemTitle;

  @NonNull
  public final TextView valrenexItemDate;

  @NonNull
  public final TextView valrenexItemStatus;

  @NonNull
  public final TextView valrenexItemCta;

  @NonNull
  public final TextView valrenexItemPrint;

  private ItemValrenexSddBinding(@NonNull LinearLayout rootView, @NonNull TextView valrenexItemTitle, @NonNull TextView valrenexItemDate, @NonNull TextView valrenexItemStatus, @NonNull TextView valrenexItemCta, @NonNull TextView valrenexItemPrint) {
    this.rootView = rootView;
    this.valrenexItemTitle = valrenexItemTitle;
    this.valrenexItemDate = valrenexItemDate;
    this.valrenexItemStatus = valrenexItemStatus;
    this.valrenexItemCta = valrenexItemCta;
    this.valrenexItemPrint = valrenexItemPrint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater does not generate
   * layout parameters for the root, and the view stays unattached.
   */
  @NonNull
  public static ItemValrenexSddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValrenexSddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, this needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_valrenex_sdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValrenexSddBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view's id, which
    // leads to the error path.
    missingId: {
      id = R.id.valrenex_item_title;
      TextView valrenexItemTitle = rootView.findViewById(id);
      if (valrenexItemTitle == null) {
        break missingId;
      }
      id = R.id.valrenex_item_date;
      TextView valrenexItemDate = rootView.findViewById(id);
      if (valrenexItemDate == null) {
        break missingId;
      }
      id = R.id.valrenex_item_status;
      TextView valrenexItemStatus = rootView.findViewById(id);
      if (valrenexItemStatus == null) {
        break missingId;
      }
      id = R.id.valrenex_item_cta;
      TextView valrenexItemCta = rootView.findViewById(id);
      if (valrenexItemCta == null) {
        break missingId;
      }
      id = R.id.valrenex_item_print;
      TextView valrenexItemPrint = rootView.findViewById(id);
      if (valrenexItemPrint == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the root is cast to LinearLayout here.
      return new ItemValrenexSddBinding((LinearLayout) rootView, valrenexItemTitle, valrenexItemDate, valrenexItemStatus, valrenexItemCta, valrenexItemPrint);
    }
    // For example, if only valrenex_item_print is absent, the four earlier lookups pass and this
    // message names R.id.valrenex_item_print.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
