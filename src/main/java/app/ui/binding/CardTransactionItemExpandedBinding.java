/*
 * Gives typed access to eight children of an inflated LinearLayout row: containers, a button,
 * three text views and an icon. Here bind only validates, and the private constructor then does
 * its own findViewById calls. That order matters: the constructor never checks for null, so only
 * the earlier check in bind ensures every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of card_transaction_item_expanded: a movement row that opens on its details. */
public final class CardTransactionItemExpandedBinding {
    private final LinearLayout rootView;

    public final LinearLayout descriptionContainer;

    public final MaterialButton moreDetailsButton;

    public final RelativeLayout relativeContainer;

    public final LinearLayout subItem;

    public final TextView transactionAmount;

    public final ImageView transactionIcon;

    public final TextView transactionSubtitle;

    public final TextView transactionTitle;

    /**
     * bind is the only caller and checks every id first, so none of these lookups returns null.
     */
    private CardTransactionItemExpandedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        descriptionContainer = rootView.findViewById(R.id.description_container);
        moreDetailsButton = rootView.findViewById(R.id.more_details_button);
        relativeContainer = rootView.findViewById(R.id.relative_container);
        subItem = rootView.findViewById(R.id.sub_item);
        transactionAmount = rootView.findViewById(R.id.transaction_amount);
        transactionIcon = rootView.findViewById(R.id.transaction_icon);
        transactionSubtitle = rootView.findViewById(R.id.transaction_subtitle);
        transactionTitle = rootView.findViewById(R.id.transaction_title);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardTransactionItemExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // There is no overload without a parent. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.card_transaction_item_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardTransactionItemExpandedBinding bind(View rootView) {
        // Ids are checked in array order. The first one with no view is named in the exception by
        // its full resource name, and the remaining ids are not checked.
        int[] ids = {R.id.description_container, R.id.more_details_button, R.id.relative_container, R.id.sub_item,
                R.id.transaction_amount, R.id.transaction_icon, R.id.transaction_subtitle, R.id.transaction_title};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new CardTransactionItemExpandedBinding((LinearLayout) rootView);
    }
}
