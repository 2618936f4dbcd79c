/*
 * Binds the help variant of the multiple-actions list: a FrameLayout root holding a card with an
 * icon and title, a nested scroll view, a RecyclerView and a plus button. inflate builds the tree
 * and calls bind. bind looks the six ids up in order and throws for the first missing one. The
 * public constructor skips all checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_multiple_actions_list_view_help.xml, in the generated form. */
public final class HelpViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView cdsCardContainer;

  @NonNull
  public final ImageView cdsMaIconList;

  @NonNull
  public final TextView cdsMaTitleList;

  /**
   * Both the scroll view and the RecyclerView are required. findViewById searches the whole tree,
   * so either may sit at any depth under the root.
   */
  @NonNull
  public final NestedScrollView parentNested;

  @NonNull
  public final RecyclerView cdsDetailList;

  @NonNull
  public final MaterialButton buttonPlus;

  /**
   * Public and unchecked, unlike bind, so callers building one by hand must supply all seven views
   * themselves.
   */
  public HelpViewBinding(@NonNull FrameLayout root, @NonNull MaterialCardView cdsCardContainer, @NonNull ImageView cdsMaIconList, @NonNull TextView cdsMaTitleList, @NonNull NestedScrollView parentNested, @NonNull RecyclerView cdsDetailList, @NonNull MaterialButton buttonPlus) {
    this.root = root;
    this.cdsCardContainer = cdsCardContainer;
    this.cdsMaIconList = cdsMaIconList;
    this.cdsMaTitleList = cdsMaTitleList;
    this.parentNested = parentNested;
    this.cdsDetailList = cdsDetailList;
    this.buttonPlus = buttonPlus;
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cds_multiple_actions_list_view_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id unchanged. Example: if cds_card_container and
    // cds_ma_icon_list resolve but cds_ma_title_list does not, the message names cds_ma_title_list
    // and later ids are never checked.
    missingId: {
      id = R.id.cds_card_container;
      MaterialCardView cdsCardContainer = rootView.findViewById(id);
      if (cdsCardContainer == null) {
        break missingId;
      }
      id = R.id.cds_ma_icon_list;
      ImageView cdsMaIconList = rootView.findViewById(id);
      if (cdsMaIconList == null) {
        break missingId;
      }
      id = R.id.cds_ma_title_list;
      TextView cdsMaTitleList = rootView.findViewById(id);
      if (cdsMaTitleList == null) {
        break missingId;
      }
      id = R.id.parent_nested;
      NestedScrollView parentNested = rootView.findViewById(id);
      if (parentNested == null) {
        break missingId;
      }
      id = R.id.cds_detail_list;
      RecyclerView cdsDetailList = rootView.findViewById(id);
      if (cdsDetailList == null) {
        break missingId;
      }
      id = R.id.button_plus;
      MaterialButton buttonPlus = rootView.findViewById(id);
      if (buttonPlus == null) {
        break missingId;
      }
      return new HelpViewBinding((FrameLayout) rootView, cdsCardContainer, cdsMaIconList, cdsMaTitleList, parentNested, cdsDetailList, buttonPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
