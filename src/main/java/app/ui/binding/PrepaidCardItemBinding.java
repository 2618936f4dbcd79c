/*
 * Inflates a prepaid card item and binds its background image and its balance, balance title,
 * iban, name and type texts, so a list or screen can fill one card from one object. inflate
 * attaches the new view to the parent when asked and then calls bind. bind looks up seven views in
 * order and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/**
 * Binding for {@code cds_prepaid_card_item}.
 */
public final class PrepaidCardItemBinding {

    public final FrameLayout root;

    public final ImageView cardBackground;

    public final TextView cardBalance;

    public final TextView cardBalanceTitle;

    public final TextView cardIban;

    public final TextView cardName;

    public final TextView cardType;

    /**
     * Passing false to the inflater keeps it from attaching the view while still using parent for
     * layout params. parent must be non-null when attachToParent is true, because addView is
     * called on it.
     */
    public static PrepaidCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cds_prepaid_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so the shared error path after the labeled block names
     * the view that failed. For instance, a layout missing card_iban throws with that name, and
     * the name, type and chip_shape lookups never run. The chip_shape lookup is part of the
     * checks, so its absence also makes binding fail.
     */
    private static PrepaidCardItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cardBackground;
            ImageView cardBackground = rootView.findViewById(id);
            if (cardBackground == null) {
                break missingId;
            }

            id = R.id.card_balance;
            TextView cardBalance = rootView.findViewById(id);
            if (cardBalance == null) {
                break missingId;
            }

            id = R.id.card_balance_title;
            TextView cardBalanceTitle = rootView.findViewById(id);
            if (cardBalanceTitle == null) {
                break missingId;
            }

            id = R.id.card_iban;
            TextView cardIban = rootView.findViewById(id);
            if (cardIban == null) {
                break missingId;
            }

            id = R.id.card_name;
            TextView cardName = rootView.findViewById(id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.card_type;
            TextView cardType = rootView.findViewById(id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.chip_shape;
            ImageView shape = rootView.findViewById(id);
            if (shape == null) {
                break missingId;
            }

            return new PrepaidCardItemBinding((FrameLayout) rootView, cardBackground, cardBalance,
                    cardBalanceTitle, cardIban, cardName,
                    cardType, shape);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public PrepaidCardItemBinding(FrameLayout root, ImageView cardBackground, TextView cardBalance, TextView cardBalanceTitle, TextView cardIban, TextView cardName, TextView cardType, ImageView shape) {
        this.root = root;
        this.cardBackground = cardBackground;
        this.cardBalance = cardBalance;
        this.cardBalanceTitle = cardBalanceTitle;
        this.cardIban = cardIban;
        this.cardName = cardName;
        this.cardType = cardType;
    }
}
