/*
 * Holds typed references to the views of accounts_cards_bottom_sheet. inflate builds the layout
 * and adds it to a parent only when asked, then passes it to bind. bind looks up seven required
 * views by id in a fixed order. The first missing view ends the lookup with a NullPointerException
 * that names its id. An instance exists only after every lookup has returned a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of accounts_cards_bottom_sheet. */
public final class AccountCardsBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final ImageView filterButton;
    public final View loadingPlaceholder;
    public final ImageView placeholderIcon;
    public final TextView placeholderTitle;
    public final TextView placeholderSubtitle;
    public final RecyclerView transactionList;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * seven views were found.
     */
    private AccountCardsBinding(LinearLayout rootView, TextView listLabel, ImageView filterButton, View loadingPlaceholder, ImageView placeholderIcon, TextView placeholderTitle, TextView placeholderSubtitle, RecyclerView transactionList) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.filterButton = filterButton;
        this.loadingPlaceholder = loadingPlaceholder;
        this.placeholderIcon = placeholderIcon;
        this.placeholderTitle = placeholderTitle;
        this.placeholderSubtitle = placeholderSubtitle;
        this.transactionList = transactionList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and stays detached.
     */
    public static AccountCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent's layout params still apply, and adds
        // the view explicitly below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.accounts_cards_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountCardsBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the error path after it. The
        // return at the end of the block runs only when all seven lookups succeeded.
        missingId:
        {
            id = R.id.listLabel;
            TextView listLabel = rootView.findViewById(id);
            if (listLabel == null) {
                break missingId;
            }

            id = R.id.filterButton;
            ImageView filterButton = rootView.findViewById(id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.loadingPlaceholder;
            View loadingPlaceholder = rootView.findViewById(id);
            if (loadingPlaceholder == null) {
                break missingId;
            }

            id = R.id.placeholderIcon;
            ImageView placeholderIcon = rootView.findViewById(id);
            if (placeholderIcon == null) {
                break missingId;
            }

            id = R.id.placeholderTitle;
            TextView placeholderTitle = rootView.findViewById(id);
            if (placeholderTitle == null) {
                break missingId;
            }

            id = R.id.placeholderSubtitle;
            TextView placeholderSubtitle = rootView.findViewById(id);
            if (placeholderSubtitle == null) {
                break missingId;
            }

            id = R.id.transactionList;
            RecyclerView transactionList = rootView.findViewById(id);
            if (transactionList == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new AccountCardsBinding((LinearLayout) rootView, listLabel, filterButton, loadingPlaceholder, placeholderIcon, placeholderTitle, placeholderSubtitle, transactionList);
        }
        // getResourceName returns the full resource name, for example package:id/listLabel, which
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
