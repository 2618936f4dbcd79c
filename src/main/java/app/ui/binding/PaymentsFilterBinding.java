/*
 * Gives the payments filter screen typed access to its twenty-two views. These are a period label
 * and three month buttons in a container; date and amount bounds, each a TextInputLayout around a
 * TextInputEditText; a state drop-down in its own layout; a type layout, label and chip group; a
 * description field; and clear and apply buttons. inflate builds the layout unattached and calls
 * bind. bind looks each view up once, stops at the first that is absent, and on success passes all
 * of them to the private constructor. A caller gets either a complete binding or a
 * NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_payments_filter: the payments history filter (period, dates, amounts, state, types, description, clear and apply). */
public final class PaymentsFilterBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
     * element must be one.
     */
    private final LinearLayout rootView;
    public final MaterialTextView periodLabel;
    public final LinearLayout monthsContainer;
    public final MaterialButton threeMonthsButton;
    public final MaterialButton sixMonthsButton;
    public final MaterialButton nineMonthsButton;
    /**
     * Each date and amount bound is a pair: the outer TextInputLayout and the TextInputEditText
     * inside it that holds the typed text. bind requires both halves of every pair.
     */
    public final TextInputLayout fromDateLayout;
    public final TextInputEditText fromDateInput;
    public final TextInputLayout toDateLayout;
    public final TextInputEditText toDateInput;
    public final TextInputLayout fromAmountLayout;
    public final TextInputEditText fromAmount;
    public final TextInputLayout toAmountLayout;
    public final TextInputEditText toAmount;
    public final TextInputLayout paymentStatesLayout;
    public final MaterialAutoCompleteTextView paymentStatesDropDown;
    /**
     * The types are offered through a ChipGroup rather than an edit text. The TextInputLayout and
     * the MaterialTextView are bound alongside it and are required just as strictly.
     */
    public final TextInputLayout paymentTypesLayout;
    public final MaterialTextView paymentTypesLabel;
    public final ChipGroup paymentTypesChipGroup;
    public final TextInputLayout paymentDescLayout;
    public final TextInputEditText paymentDescInput;
    public final MaterialButton clearFilter;
    public final MaterialButton applyFilter;

    /**
     * Receives every view already resolved and non-null. Only bind calls it, with arguments in the
     * same order as the field declarations.
     */
    private PaymentsFilterBinding(LinearLayout rootView, MaterialTextView periodLabel, LinearLayout monthsContainer, MaterialButton threeMonthsButton, MaterialButton sixMonthsButton, MaterialButton nineMonthsButton, TextInputLayout fromDateLayout, TextInputEditText fromDateInput, TextInputLayout toDateLayout, TextInputEditText toDateInput, TextInputLayout fromAmountLayout, TextInputEditText fromAmount, TextInputLayout toAmountLayout, TextInputEditText toAmount, TextInputLayout paymentStatesLayout, MaterialAutoCompleteTextView paymentStatesDropDown, TextInputLayout paymentTypesLayout, MaterialTextView paymentTypesLabel, ChipGroup paymentTypesChipGroup, TextInputLayout paymentDescLayout, TextInputEditText paymentDescInput, MaterialButton clearFilter, MaterialButton applyFilter) {
        this.rootView = rootView;
        this.periodLabel = periodLabel;
        this.monthsContainer = monthsContainer;
        this.threeMonthsButton = threeMonthsButton;
        this.sixMonthsButton = sixMonthsButton;
        this.nineMonthsButton = nineMonthsButton;
        this.fromDateLayout = fromDateLayout;
        this.fromDateInput = fromDateInput;
        this.toDateLayout = toDateLayout;
        this.toDateInput = toDateInput;
        this.fromAmountLayout = fromAmountLayout;
        this.fromAmount = fromAmount;
        this.toAmountLayout = toAmountLayout;
        this.toAmount = toAmount;
        this.paymentStatesLayout = paymentStatesLayout;
        this.paymentStatesDropDown = paymentStatesDropDown;
        this.paymentTypesLayout = paymentTypesLayout;
        this.paymentTypesLabel = paymentTypesLabel;
        this.paymentTypesChipGroup = paymentTypesChipGroup;
        this.paymentDescLayout = paymentDescLayout;
        this.paymentDescInput = paymentDescInput;
        this.clearFilter = clearFilter;
        this.applyFilter = applyFilter;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind receives the filter's own root. Attaching
        // is done by hand afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payments_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentsFilterBinding bind(View rootView) {
        // id is set before each lookup, so when a check fails and control breaks out of the block
        // it still names the view that was missing.
        int id;
        // The labeled block serves as an early-exit path. Each failed check runs break missingId,
        // which skips the return and lands on the throw after the block, so all twenty-two lookups
        // share one error path.
        missingId:
        {
            id = R.id.periodLabel;
            MaterialTextView periodLabel = rootView.findViewById(id);
            if (periodLabel == null) {
                break missingId;
            }

            id = R.id.monthsContainer;
            LinearLayout monthsContainer = rootView.findViewById(id);
            if (monthsContainer == null) {
                break missingId;
            }

            id = R.id.threeMonthsButton;
            MaterialButton threeMonthsButton = rootView.findViewById(id);
            if (threeMonthsButton == null) {
                break missingId;
            }

            id = R.id.sixMonthsButton;
            MaterialButton sixMonthsButton = rootView.findViewById(id);
            if (sixMonthsButton == null) {
                break missingId;
            }

            id = R.id.nineMonthsButton;
            MaterialButton nineMonthsButton = rootView.findViewById(id);
            if (nineMonthsButton == null) {
                break missingId;
            }

            // From here on each input is checked wrapper first, then inner edit text, so a layout
            // missing both reports the wrapper.
            id = R.id.fromDateLayout;
            TextInputLayout fromDateLayout = rootView.findViewById(id);
            if (fromDateLayout == null) {
                break missingId;
            }

            id = R.id.fromDateInput;
            TextInputEditText fromDateInput = rootView.findViewById(id);
            if (fromDateInput == null) {
                break missingId;
            }

            id = R.id.toDateLayout;
            TextInputLayout toDateLayout = rootView.findViewById(id);
            if (toDateLayout == null) {
                break missingId;
            }

            id = R.id.toDateInput;
            TextInputEditText toDateInput = rootView.findViewById(id);
            if (toDateInput == null) {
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

            // The states selector is a MaterialAutoCompleteTextView inside its own
            // TextInputLayout, the Material exposed drop-down arrangement, and both must exist.
            id = R.id.paymentStatesLayout;
            TextInputLayout paymentStatesLayout = rootView.findViewById(id);
            if (paymentStatesLayout == null) {
                break missingId;
            }

            id = R.id.paymentStatesDropDown;
            MaterialAutoCompleteTextView paymentStatesDropDown = rootView.findViewById(id);
            if (paymentStatesDropDown == null) {
                break missingId;
            }

            id = R.id.paymentTypesLayout;
            TextInputLayout paymentTypesLayout = rootView.findViewById(id);
            if (paymentTypesLayout == null) {
                break missingId;
            }

            id = R.id.paymentTypesLabel;
            MaterialTextView paymentTypesLabel = rootView.findViewById(id);
            if (paymentTypesLabel == null) {
                break missingId;
            }

            // findViewById's generic result is cast to ChipGroup at this assignment, so a view of
            // another type under this ID fails with ClassCastException, not with the missing-view
            // message.
            id = R.id.paymentTypesChipGroup;
            ChipGroup paymentTypesChipGroup = rootView.findViewById(id);
            if (paymentTypesChipGroup == null) {
                break missingId;
            }

            id = R.id.paymentDescLayout;
            TextInputLayout paymentDescLayout = rootView.findViewById(id);
            if (paymentDescLayout == null) {
                break missingId;
            }

            id = R.id.paymentDescInput;
            TextInputEditText paymentDescInput = rootView.findViewById(id);
            if (paymentDescInput == null) {
                break missingId;
            }

            id = R.id.clearFilter;
            MaterialButton clearFilter = rootView.findViewById(id);
            if (clearFilter == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means all twenty-two lookups found
            // a view.
            id = R.id.applyFilter;
            MaterialButton applyFilter = rootView.findViewById(id);
            if (applyFilter == null) {
                break missingId;
            }

            // Every local is non-null here, so the binding is complete.
            return new PaymentsFilterBinding((LinearLayout) rootView, periodLabel, monthsContainer, threeMonthsButton, sixMonthsButton, nineMonthsButton, fromDateLayout, fromDateInput, toDateLayout, toDateInput, fromAmountLayout, fromAmount, toAmountLayout, toAmount, paymentStatesLayout, paymentStatesDropDown, paymentTypesLayout, paymentTypesLabel, paymentTypesChipGroup, paymentDescLayout, paymentDescInput, clearFilter, applyFilter);
        }
        // Example: periodLabel and monthsContainer exist but threeMonthsButton does not. The break
        // leaves id at R.id.threeMonthsButton, and getResourceName turns it into its
        // package:id/threeMonthsButton form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partial binding. The
        // exception type is the same one the array-checking bindings in this package throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
