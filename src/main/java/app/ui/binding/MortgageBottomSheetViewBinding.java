/*
 * Binds the mortgage bottom sheet: a list label, a switch with its text, a nested loading layout,
 * a placeholder with icon, title and subtitle, and the RecyclerView of rates. bind looks up each
 * child in a fixed order and stops at the first one missing. The loading layout is bound through
 * LoadingListLayoutBinding, so its own required child is checked as well. inflate only adds the
 * step of building the tree from mortgage_bottom_sheet_view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of mortgage_bottom_sheet_view.xml, in the generated form. */
public final class MortgageBottomSheetViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView listLabel;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Holds a whole nested binding rather than a view; its root is the loading_layout view found in
   * this sheet.
   */
  @NonNull
  public final LoadingListLayoutBinding loadingLayout;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final RecyclerView rateList;

  public MortgageBottomSheetViewBinding(@NonNull LinearLayout root, @NonNull TextView listLabel, @NonNull TextView switchText, @NonNull SwitchCompat switchView, @NonNull LoadingListLayoutBinding loadingLayout, @NonNull ImageView placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull RecyclerView rateList) {
    this.root = root;
    this.listLabel = listLabel;
    this.switchText = switchText;
    this.switchView = switchView;
    this.loadingLayout = loadingLayout;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.rateList = rateList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MortgageBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that fit the parent without attaching
    // it. The addView below does the attaching, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mortgage_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgageBottomSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after any break it names the missing view. For
    // example, if list_label and switch_text exist but switch_view does not, the message names
    // switch_view.
    missingId: {
      id = R.id.list_label;
      TextView listLabel = rootView.findViewById(id);
      if (listLabel == null) {
        break missingId;
      }
      id = R.id.switch_text;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }
      id = R.id.switch_view;
      SwitchCompat switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The nested bind runs only after loading_layout was found. It casts that view to
      // FrameLayout, and if loading_frame_layout is missing inside it, it throws its own exception
      // with that id before the checks below are reached.
      LoadingListLayoutBinding loadingLayout = LoadingListLayoutBinding.bind(loadingLayoutView);
      id = R.id.placeholder_icon;
      ImageView placeholderIcon = rootView.findViewById(id);
      if (placeholderIcon == null) {
        break missingId;
      }
      id = R.id.placeholder_title;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.rate_list;
      RecyclerView rateList = rootView.findViewById(id);
      if (rateList == null) {
        break missingId;
      }
      // The root cast comes last, so a root of the wrong type shows up only after every child was
      // found.
      return new MortgageBottomSheetViewBinding((LinearLayout) rootView, listLabel, switchText, switchView, loadingLayout, placeholderIcon, placeholderTitle, placeholderSubtitle, rateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
