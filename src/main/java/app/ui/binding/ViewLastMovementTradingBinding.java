/*
 * Wraps view_last_movement_trading: inflate builds the layout, adds it to the parent only on
 * request, and hands the root to the private constructor, which looks up the five children by ID
 * once so callers can use the fields. The lookups are not checked, so a child missing from the
 * layout leaves its field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of view_last_movement_trading: the holding's name and quantity, its buy, sell and detail buttons. */
public final class ViewLastMovementTradingBinding {
    private final LinearLayout rootView;

    public final TextView lastMovementTitle;

    public final TextView lastMovementSubtitle;

    public final MaterialButton actionShop;

    public final MaterialButton actionShop2;

    public final MaterialButton detailsButton;

    private ViewLastMovementTradingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        lastMovementTitle = rootView.findViewById(R.id.last_movement_title);
        lastMovementSubtitle = rootView.findViewById(R.id.last_movement_subtitle);
        actionShop = rootView.findViewById(R.id.action_shop);
        actionShop2 = rootView.findViewById(R.id.action_shop2);
        detailsButton = rootView.findViewById(R.id.details_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewLastMovementTradingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root while still using parent
        // for its layout params; addView then attaches it when asked.
        View root = inflater.inflate(R.layout.view_last_movement_trading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewLastMovementTradingBinding((LinearLayout) root);
    }
}
