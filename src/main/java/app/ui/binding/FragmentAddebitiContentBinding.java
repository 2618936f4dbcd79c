/*
 * Binds the eight views of fragment_addebiti_content, under a LinearLayout root, to final fields
 * marked @NonNull. The inflate overloads create the layout, optionally attach it, and delegate to
 * bind. bind looks up each ID in turn and throws a NullPointerException carrying the resource name
 * of the first one it cannot find, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentAddebitiContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valrenexTitle;

  @NonNull
  public final TextView tvSeeAll;

  /**
   * Typed as CompoundButton, so any checkable button subclass placed under sw_see_all is accepted.
   */
  @NonNull
  public final CompoundButton swSeeAll;

  @NonNull
  public final View placeholderIcon;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final View loadingPlaceholder;

  /**
   * Only the lookup happens here. No adapter or layout manager is set on the recycler.
   */
  @NonNull
  public final RecyclerView valrenexRecycler;

  private FragmentAddebitiContentBinding(@NonNull LinearLayout rootView, @NonNull TextView valrenexTitle, @NonNull TextView tvSeeAll, @NonNull CompoundButton swSeeAll, @NonNull View placeholderIcon, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull View loadingPlaceholder, @NonNull RecyclerView valrenexRecycler) {
    this.rootView = rootView;
    this.valrenexTitle = valrenexTitle;
    this.tvSeeAll = tvSeeAll;
    this.swSeeAll = swSeeAll;
    this.placeholderIcon = placeholderIcon;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.loadingPlaceholder = loadingPlaceholder;
    this.valrenexRecycler = valrenexRecycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddebitiContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddebitiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. If attachToParent is
    // true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_addebiti_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddebitiContentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it names the missing view for the message below.
    int id;
    // Each lookup breaks out of this block when it finds nothing, so the return inside it is
    // reached only with all eight views present. Checks run in field order, so the first absent ID
    // is the one reported.
    missingId: {
      id = R.id.valrenex_title;
      TextView valrenexTitle = rootView.findViewById(id);
      if (valrenexTitle == null) {
        break missingId;
      }
      id = R.id.tv_see_all;
      TextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }
      id = R.id.sw_see_all;
      CompoundButton swSeeAll = rootView.findViewById(id);
      if (swSeeAll == null) {
        break missingId;
      }
      id = R.id.placeholder_icon;
      View placeholderIcon = rootView.findViewById(id);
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
      id = R.id.loading_placeholder;
      View loadingPlaceholder = rootView.findViewById(id);
      if (loadingPlaceholder == null) {
        break missingId;
      }
      id = R.id.valrenex_recycler;
      RecyclerView valrenexRecycler = rootView.findViewById(id);
      if (valrenexRecycler == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout. Otherwise ClassCastException is
      // thrown here.
      return new FragmentAddebitiContentBinding((LinearLayout) rootView, valrenexTitle, tvSeeAll, swSeeAll, placeholderIcon, placeholderTitle, placeholderSubtitle, loadingPlaceholder, valrenexRecycler);
    }
    // The resource name, in package:type/entry form, makes the failure point to the absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
