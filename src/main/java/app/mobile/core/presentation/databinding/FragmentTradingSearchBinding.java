/*
 * Holds the fragment_trading_search layout's LinearLayout root and its tabLayoutContainer view.
 * bind checks that the container exists before building the holder.
 */
package app.mobile.core.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_search: the included tab layout. */
public final class FragmentTradingSearchBinding {
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class under that id is accepted.
     */
    public final View tabLayoutContainer;

    private FragmentTradingSearchBinding(LinearLayout rootView, View tabLayoutContainer) {
        this.rootView = rootView;
        this.tabLayoutContainer = tabLayoutContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTradingSearchBinding bind(View rootView) {
        View tabLayoutContainer = rootView.findViewById(R.id.tabLayoutContainer);
        if (tabLayoutContainer == null) {
            // A missing container throws NullPointerException naming the resource, rather than
            // leaving a null field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayoutContainer));
        }
        // The root is cast only after the lookup succeeds. A root that is not a LinearLayout
        // throws ClassCastException.
        return new FragmentTradingSearchBinding((LinearLayout) rootView, tabLayoutContainer);
    }
}
