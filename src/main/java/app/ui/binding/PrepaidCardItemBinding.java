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

    public final TextView balanceText;

    public final TextView balanceTitleText;

    public final TextView ibanText;

    public final TextView nameText;

    public final TextView typeText;

    /**
     * Inflates without attaching so the root gets layout params from parent, then adds it only
     * when asked. parent must not be null when attachToParent is true.
     */
    public static PrepaidCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cds_prepaid_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each child is looked up in order, and the first missing ID is named in a
     * NullPointerException. chip_shape is required here even though no field keeps it. rootView
     * must be a FrameLayout, or the cast throws.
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
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.card_balance_title;
            TextView balanceTitleText = rootView.findViewById(id);
            if (balanceTitleText == null) {
                break missingId;
            }

            id = R.id.card_iban;
            TextView ibanText = rootView.findViewById(id);
            if (ibanText == null) {
                break missingId;
            }

            id = R.id.card_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.card_type;
            TextView typeText = rootView.findViewById(id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.chip_shape;
            ImageView shape = rootView.findViewById(id);
            if (shape == null) {
                break missingId;
            }

            return new PrepaidCardItemBinding((FrameLayout) rootView, cardBackground, balanceText,
                    balanceTitleText, ibanText, nameText,
                    typeText, shape);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * shape is checked by bind but not stored. The five TextView arguments run balance, balance
     * title, IBAN, name, then type, and their order alone decides the fields.
     */
    public PrepaidCardItemBinding(FrameLayout root, ImageView cardBackground, TextView balanceText, TextView balanceTitleText, TextView ibanText, TextView nameText, TextView typeText, ImageView shape) {
        this.root = root;
        this.cardBackground = cardBackground;
        this.balanceText = balanceText;
        this.balanceTitleText = balanceTitleText;
        this.ibanText = ibanText;
        this.nameText = nameText;
        this.typeText = typeText;
    }
}
