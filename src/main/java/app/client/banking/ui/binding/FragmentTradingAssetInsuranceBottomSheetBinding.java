/*
 * Binds the insurance bottom-sheet layout. inflate builds the view and optionally attaches it.
 * bind then checks that all four required ids exist before the constructor looks them up. The root
 * must be a LinearLayout.
 */
package app.client.banking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_asset_insurance_bottom_sheet: the policy's investment lines or the empty texts. */
public final class FragmentTradingAssetInsuranceBottomSheetBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final RecyclerView productList;

    private FragmentTradingAssetInsuranceBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        listLabel = rootView.findViewById(R.id.list_label);
        emptyTitle = rootView.findViewById(R.id.empty_title);
        emptyMessage = rootView.findViewById(R.id.empty_message);
        productList = rootView.findViewById(R.id.product_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTradingAssetInsuranceBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root and not
        // the parent. That root is what bind casts and what getRoot returns, even when the view is
        // attached afterwards.
        View root = inflater.inflate(R.layout.fragment_trading_asset_insurance_bottom_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTradingAssetInsuranceBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.list_label, R.id.empty_title, R.id.empty_message, R.id.product_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // Stops at the first missing id and names its resource, so a layout edit that
                // drops a view fails at binding time.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentTradingAssetInsuranceBottomSheetBinding((LinearLayout) rootView);
    }
}
