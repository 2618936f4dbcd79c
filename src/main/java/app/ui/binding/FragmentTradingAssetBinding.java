/*
 * Binds fragment_trading_asset's views through one static find helper, which looks up an ID,
 * throws a NullPointerException naming the resource when it is absent, and casts the result to the
 * field's type. The constructor resolves the fields in order and wraps three included sub-layouts.
 * The chart goes through TradingChartBinding.bind, while the loading frame and the no-investments
 * placeholder go through the nested binding classes, which reuse find for their inner views. bind
 * just calls the constructor, so any missing view aborts construction.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_asset: the position's total, pie and section cards. */
public final class FragmentTradingAssetBinding {
    /**
     * Typed as View, so bind accepts any root type without a cast.
     */
    private final View rootView;
    public final TextView title;
    public final TextView balance;
    public final Button manageWallet;
    public final FloatingActionButton fab;
    public final ViewGroup shimmerCardLayout;
    public final TradingChartBinding tradingAssetChartRoot;
    public final ChartLoadingBinding tradingAssetChartLoading;
    public final NoFoundBinding tradingNoFoundView;
    public final LinearLayout investmentsCardsLayout;

    private FragmentTradingAssetBinding(View rootView) {
        this.rootView = rootView;
        title = find(rootView, R.id.title);
        balance = find(rootView, R.id.balance);
        manageWallet = find(rootView, R.id.manage_wallet);
        fab = find(rootView, R.id.fab);
        shimmerCardLayout = find(rootView, R.id.shimmer_card_layout);
        // The include's root is found here and handed to TradingChartBinding.bind.
        tradingAssetChartRoot = TradingChartBinding.bind(find(rootView, R.id.trading_asset_chart_root));
        // The include's root is itself the FrameLayout that ChartLoadingBinding stores; no inner
        // view is looked up.
        tradingAssetChartLoading = new ChartLoadingBinding(find(rootView, R.id.trading_asset_chart_loading));
        // NoFoundBinding resolves its title and more-info text within this subtree only.
        tradingNoFoundView = new NoFoundBinding(find(rootView, R.id.trading_no_found_view));
        investmentsCardsLayout = find(rootView, R.id.investments_cards_layout);
    }

    /**
     * The cast is unchecked: the target type comes from the assignment, so a view of another class
     * fails with ClassCastException only where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentTradingAssetBinding bind(View rootView) {
        return new FragmentTradingAssetBinding(rootView);
    }

    /** The chart's loading frame (include trading_asset_chart_loading). */
    public static final class ChartLoadingBinding {
        public final FrameLayout loadingFrameLayout;

        ChartLoadingBinding(FrameLayout root) {
            loadingFrameLayout = root;
        }
    }

    /** The placeholder of a user without investments (include trading_asset_not_found). */
    public static final class NoFoundBinding {
        public final View loadFrameNotFound;
        public final TextView investmentsTitle;
        public final TextView txtMoreInfo;

        /**
         * find is scoped to the include's root, so these IDs must sit inside
         * trading_no_found_view, not elsewhere in the fragment.
         */
        NoFoundBinding(View root) {
            loadFrameNotFound = root;
            investmentsTitle = find(root, R.id.investments_title);
            txtMoreInfo = find(root, R.id.txt_more_info);
        }
    }
}
