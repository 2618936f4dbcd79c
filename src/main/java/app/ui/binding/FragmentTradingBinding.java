/*
 * Binds the investments tab's view tree to typed fields, two of which are bindings of included
 * layouts. bind walks the required ids in a fixed order inside a labelled block. The first lookup
 * that returns null breaks out with id still holding that lookup's id, so the thrown message names
 * exactly that view. The chart and placeholder roots are found as plain views first and then
 * wrapped in their own binding types.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading: the investments' tab. */
public final class FragmentTradingBinding {
    private final CoordinatorLayout rootView;

    public final TextView tradingTitle;

    public final LinearLayout tradingContent;

    public final TextView tradingTotal;

    /**
     * Binding of the included chart layout, built from the view found under trading_chart_root.
     */
    public final TradingChartBinding tradingChartRoot;

    public final RecyclerView tradingCarousel;

    /**
     * Binding of the included placeholder layout, built from the view found under
     * placeholder_layout.
     */
    public final TradingPlaceholderBinding placeholderLayout;

    public final FloatingActionButton fab;

    private FragmentTradingBinding(CoordinatorLayout rootView, TextView tradingTitle, LinearLayout tradingContent,
                                   TextView tradingTotal, TradingChartBinding tradingChartRoot, RecyclerView tradingCarousel,
                                   TradingPlaceholderBinding placeholderLayout, FloatingActionButton fab) {
        this.rootView = rootView;
        this.tradingTitle = tradingTitle;
        this.tradingContent = tradingContent;
        this.tradingTotal = tradingTotal;
        this.tradingChartRoot = tradingChartRoot;
        this.tradingCarousel = tradingCarousel;
        this.placeholderLayout = placeholderLayout;
        this.fab = fab;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so callers pass a tree that is already inflated. findViewById also
     * matches the root itself. The root must be a CoordinatorLayout, or the final cast throws
     * ClassCastException.
     */
    public static FragmentTradingBinding bind(View rootView) {
        // Reassigned just before each lookup, so after a break it holds the id that failed.
        // Example: if trading_title is found but trading_content is not, id equals
        // R.id.trading_content and the message ends with that resource name.
        int id;
        missingId:
        {
            id = R.id.trading_title;
            TextView tradingTitle = rootView.findViewById(id);
            if (tradingTitle == null) {
                break missingId;
            }

            id = R.id.trading_content;
            LinearLayout tradingContent = rootView.findViewById(id);
            if (tradingContent == null) {
                break missingId;
            }

            id = R.id.trading_total;
            TextView tradingTotal = rootView.findViewById(id);
            if (tradingTotal == null) {
                break missingId;
            }

            id = R.id.trading_chart_root;
            View tradingChartRoot = rootView.findViewById(id);
            if (tradingChartRoot == null) {
                break missingId;
            }
            // Wrapped only after the null check, so the other binding never receives a null root.
            TradingChartBinding tradingChartRootBinding = TradingChartBinding.bind(tradingChartRoot);

            id = R.id.trading_carousel;
            RecyclerView tradingCarousel = rootView.findViewById(id);
            if (tradingCarousel == null) {
                break missingId;
            }

            id = R.id.placeholder_layout;
            View placeholderLayout = rootView.findViewById(id);
            if (placeholderLayout == null) {
                break missingId;
            }
            TradingPlaceholderBinding placeholderLayoutBinding = TradingPlaceholderBinding.bind(placeholderLayout);

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            return new FragmentTradingBinding((CoordinatorLayout) rootView, tradingTitle, tradingContent, tradingTotal,
                tradingChartRootBinding, tradingCarousel, placeholderLayoutBinding, fab);
        }
        // getResourceName gives the full package:type/entry name, which is joined to the fixed
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
