/*
 * Binds the insurance detail layout. The binding's root is the content_root view inside the
 * inflated layout, not the layout's top view. Its one required child is detail_actions.
 */
package app.client.banking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_trading_asset_insurance_detail's content (content_root): the policy's data. */
public final class FragmentTradingAssetInsuranceDetailBinding {
    private final LinearLayout rootView;

    public final CDSMultipleDetailActions detailActions;

    private FragmentTradingAssetInsuranceDetailBinding(LinearLayout rootView, CDSMultipleDetailActions detailActions) {
        this.rootView = rootView;
        this.detailActions = detailActions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTradingAssetInsuranceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trading_asset_insurance_detail, parent, attachToParent);
        // findViewById searches descendants, so content_root is found whether inflate returned the
        // layout root (attach false) or the parent (attach true). The layout must contain a
        // content_root LinearLayout.
        return bind(root.findViewById(R.id.content_root));
    }

    public static FragmentTradingAssetInsuranceDetailBinding bind(View rootView) {
        CDSMultipleDetailActions detailActions = rootView.findViewById(R.id.detail_actions);
        if (detailActions == null) {
            // Raised when content_root has no detail_actions child.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_actions));
        }
        return new FragmentTradingAssetInsuranceDetailBinding((LinearLayout) rootView, detailActions);
    }
}
