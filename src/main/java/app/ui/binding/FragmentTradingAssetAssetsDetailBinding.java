/*
 * Binds the action rows of a trading asset detail screen. bind finds the container and the
 * CDSMultipleDetailActions view under a given root and builds the binding, which exposes that one
 * actions view under two field names.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class FragmentTradingAssetAssetsDetailBinding {
  public FragmentTradingAssetAssetsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionContainer, @NonNull CDSMultipleDetailActions recycleActions) {
    // Both assignments use the same argument, so recycleActions and detailActions always refer to
    // one view; changes made through either name show in the other.
    this.recycleActions = recycleActions;
    this.detailActions = recycleActions;
  }

  /** The rows' view, under the name the screens read it by. */
  @NonNull
  public final CDSMultipleDetailActions detailActions;

  /** Binds the detail's rows inside [rootView] (the content_root of fragment_trading_asset_assets_detail). */
  @NonNull
  public static FragmentTradingAssetAssetsDetailBinding bind(View rootView) {
    ConstraintLayout container = rootView.findViewById(R.id.cl_action_container);
    CDSMultipleDetailActions actions = rootView.findViewById(R.id.recycle_actions);
    // Both lookups run before this check, so when both views are missing the ternary names the
    // container id; it names the actions id only when the container was found.
    if (container == null || actions == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(container == null ? R.id.cl_action_container : R.id.recycle_actions));
    }
    // The cast requires rootView itself to be a ConstraintLayout.
    return new FragmentTradingAssetAssetsDetailBinding((ConstraintLayout) rootView, container, actions);
  }

  @Nullable 
  public final CDSMultipleDetailActions recycleActions;

}
