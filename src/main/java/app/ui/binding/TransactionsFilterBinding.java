/*
 * Gives typed access to a filter form: the cercaLayout field, date and amount ranges each bound as
 * a text input layout with its edit text, and the clearFilter and applyFilter buttons. inflate
 * builds the layout and hands the root to bind. bind fetches the twelve children in a fixed order.
 * It either throws a NullPointerException naming the first missing id or passes all twelve, with
 * the root cast to LinearLayout, to the private constructor. No date or amount is read or checked
 * here; the binding only exposes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** The card account movements' filter (layout fragment_account_card_transactions_filter). */
public final class TransactionsFilterBinding {
    /**
     * Root of the form; content is a ScrollView inside it, not the root itself.
     */
    private final LinearLayout rootView;

    public final ScrollView content;
    /**
     * Only the layout is held for cercaLayout; unlike the date and amount fields, no
     * TextInputEditText is bound for it here.
     */
    public final TextInputLayout cercaLayout;
    /**
     * Each range bound comes as a pair: the TextInputLayout, which shows hint and error, and the
     * TextInputEditText, which holds the typed value.
     */
    public final TextInputLayout fromDateLayout;
    public final TextInputEditText fromDate;
    public final TextInputLayout toDateLayout;
    public final TextInputEditText toDate;
    public final TextInputLayout fromAmountLayout;
    public final TextInputEditText fromAmount;
    public final TextInputLayout toAmountLayout;
    public final TextInputEditText toAmount;
    public final MaterialButton clearFilter;
    public final MaterialButton applyFilter;

    private TransactionsFilterBinding(LinearLayout rootView, ScrollView content, TextInputLayout cercaLayout, TextInputLayout fromDateLayout, TextInputEditText fromDate, TextInputLayout toDateLayout, TextInputEditText toDate, TextInputLayout fromAmountLayout, TextInputEditText fromAmount, TextInputLayout toAmountLayout, TextInputEditText toAmount, MaterialButton clearFilter, MaterialButton applyFilter) {
        this.rootView = rootView;
        this.content = content;
        this.cercaLayout = cercaLayout;
        this.fromDateLayout = fromDateLayout;
        this.fromDate = fromDate;
        this.toDateLayout = toDateLayout;
        this.toDate = toDate;
        this.fromAmountLayout = fromAmountLayout;
        this.fromAmount = fromAmount;
        this.toAmountLayout = toAmountLayout;
        this.toAmount = toAmount;
        this.clearFilter = clearFilter;
        this.applyFilter = applyFilter;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false is passed so the inflater only borrows parent's layout params; attachment, when asked
     * for, is done afterwards with addView, which needs a non-null parent.
     */
    public static TransactionsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_card_transactions_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionsFilterBinding bind(View rootView) {
        int id;
        // One exit for all failures: id is assigned before each lookup and the block is left at
        // the first null. If fromAmount and toAmount were both missing, the break happens at
        // fromAmount, id is R.id.fromAmount, and the message names it without reporting toAmount.
        missingId:
        {
            id = R.id.content;
            ScrollView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cercaLayout;
            TextInputLayout cercaLayout = rootView.findViewById(id);
            if (cercaLayout == null) {
                break missingId;
            }

            id = R.id.fromDateLayout;
            TextInputLayout fromDateLayout = rootView.findViewById(id);
            if (fromDateLayout == null) {
                break missingId;
            }

            id = R.id.fromDate;
            TextInputEditText fromDate = rootView.findViewById(id);
            if (fromDate == null) {
                break missingId;
            }

            id = R.id.toDateLayout;
            TextInputLayout toDateLayout = rootView.findViewById(id);
            if (toDateLayout == null) {
                break missingId;
            }

            id = R.id.toDate;
            TextInputEditText toDate = rootView.findViewById(id);
            if (toDate == null) {
                break missingId;
            }

            id = R.id.fromAmountLayout;
            TextInputLayout fromAmountLayout = rootView.findViewById(id);
            if (fromAmountLayout == null) {
                break missingId;
            }

            id = R.id.fromAmount;
            TextInputEditText fromAmount = rootView.findViewById(id);
            if (fromAmount == null) {
                break missingId;
            }

            id = R.id.toAmountLayout;
            TextInputLayout toAmountLayout = rootView.findViewById(id);
            if (toAmountLayout == null) {
                break missingId;
            }

            id = R.id.toAmount;
            TextInputEditText toAmount = rootView.findViewById(id);
            if (toAmount == null) {
                break missingId;
            }

            id = R.id.clearFilter;
            MaterialButton clearFilter = rootView.findViewById(id);
            if (clearFilter == null) {
                break missingId;
            }

            id = R.id.applyFilter;
            MaterialButton applyFilter = rootView.findViewById(id);
            if (applyFilter == null) {
                break missingId;
            }

            // Reached only once all twelve lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new TransactionsFilterBinding((LinearLayout) rootView, content, cercaLayout, fromDateLayout, fromDate, toDateLayout, toDate, fromAmountLayout, fromAmount, toAmountLayout, toAmount, clearFilter, applyFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
