/*
 * Wraps the inflated investment-line layout, whose root is a NestedScrollView, and exposes its one
 * required child, the detail-actions view. inflate builds the view tree and passes it to bind.
 * bind looks the child up and throws at once if it is absent, so a built binding always holds a
 * non-null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_trading_asset_insurance_investment_line: the investment line's data. */
public final class FragmentTradingAssetInsuranceInvestmentLineBinding {
    private final NestedScrollView rootView;

    public final CDSMultipleDetailActions detailActions;

    private FragmentTradingAssetInsuranceInvestmentLineBinding(NestedScrollView rootView, CDSMultipleDetailActions detailActions) {
        this.rootView = rootView;
        this.detailActions = detailActions;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so the parent only supplies layout parameters, then adds the
     * view by hand when asked; attaching therefore needs a non-null parent.
     */
    public static FragmentTradingAssetInsuranceInvestmentLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trading_asset_insurance_investment_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTradingAssetInsuranceInvestmentLineBinding bind(View rootView) {
        CDSMultipleDetailActions detailActions = rootView.findViewById(R.id.detail_actions);
        if (detailActions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detail_actions));
        }
        return new FragmentTradingAssetInsuranceInvestmentLineBinding((NestedScrollView) rootView, detailActions);
    }
}
