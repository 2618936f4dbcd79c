/*
 * Gives typed access to a scrolling screen with a single CDSMultipleDetailActions child. bind
 * checks that detail_actions resolves under the root, then the private constructor fetches it
 * again. The root must be a ScrollView, or the cast in bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_movements_list_detail: an operation's detail rows. */
public final class TradingMovementsListDetailBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions detailActions;

    private TradingMovementsListDetailBinding(ScrollView rootView) {
        this.rootView = rootView;
        detailActions = rootView.findViewById(R.id.detail_actions);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static TradingMovementsListDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trading_movements_list_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TradingMovementsListDetailBinding bind(View rootView) {
        // Adding a view to this binding needs its id added here as well as a lookup in the
        // constructor, or the new field is filled without being checked.
        int[] ids = {R.id.detail_actions};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new TradingMovementsListDetailBinding((ScrollView) rootView);
    }
}
