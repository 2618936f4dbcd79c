/*
 * Gives typed access to four text views and the container below them. bind checks the five ids in
 * array order and throws a NullPointerException naming the first missing one. Only then does the
 * private constructor look the views up again and store them, with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_movements_list: a holding's header (name, ISIN, value, change) over the container of its operations. */
public final class TradingMovementsListBinding {
    private final LinearLayout rootView;

    public final TextView name;
    public final TextView description;
    public final TextView amount;
    public final TextView amountPercent;
    public final FrameLayout assetItemContainer;

    /**
     * The constructor repeats the lookups without checks, so its ids must match the array in bind
     * for the fields to be non-null.
     */
    private TradingMovementsListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        name = rootView.findViewById(R.id.name);
        description = rootView.findViewById(R.id.description);
        amount = rootView.findViewById(R.id.amount);
        amountPercent = rootView.findViewById(R.id.amountPercent);
        assetItemContainer = rootView.findViewById(R.id.asset_item_container);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and attaches by hand, so parent still provides layout params;
     * attachToParent true with a null parent fails at addView.
     */
    public static TradingMovementsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trading_movements_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TradingMovementsListBinding bind(View rootView) {
        int[] ids = {R.id.name, R.id.description, R.id.amount, R.id.amountPercent, R.id.asset_item_container};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new TradingMovementsListBinding((LinearLayout) rootView);
    }
}
