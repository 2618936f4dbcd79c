/*
 * Holds references to the order filter screen's views under a ConstraintLayout root. There is no
 * inflate or bind here. A caller finds the views itself and passes them to the public constructor,
 * which stores them as given.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding of fragment_ordini_titoli_filter: the orders' state, period tabs and dates, clear and apply. */
public final class FragmentOrdiniTitoliFilterBinding {
    /**
     * Private and reached through getRoot; every other field is public and final.
     */
    private final ConstraintLayout rootView;
    public final MaterialButton applyFilter;
    public final ConstraintLayout buttonBox;
    public final MaterialButton clearFilter;
    public final ScrollView content;
    public final Barrier dateBarrier;
    public final TextInputEditText fromDate;
    public final TextInputLayout fromDateLayout;
    public final MaterialAutoCompleteTextView ordiniStatesDropDown;
    public final TextInputLayout ordiniStatesLayout;
    public final LinearLayout periodContainer;
    public final MaterialTextView periodLabel;
    public final TextInputEditText toDate;
    public final TextInputLayout toDateLayout;

    /**
     * No null or type checks are made, so a null argument is kept and only shows up when the field
     * is used. Arguments must follow the parameter order, because several share a type: fromDate
     * and toDate are both TextInputEditText and could be swapped without a compile error.
     */
    public FragmentOrdiniTitoliFilterBinding(ConstraintLayout rootView, MaterialButton applyFilter, ConstraintLayout buttonBox,
            MaterialButton clearFilter, ScrollView content, Barrier dateBarrier, TextInputEditText fromDate,
            TextInputLayout fromDateLayout, MaterialAutoCompleteTextView ordiniStatesDropDown, TextInputLayout ordiniStatesLayout,
            LinearLayout periodContainer, MaterialTextView periodLabel, TextInputEditText toDate, TextInputLayout toDateLayout) {
        this.rootView = rootView;
        this.applyFilter = applyFilter;
        this.buttonBox = buttonBox;
        this.clearFilter = clearFilter;
        this.content = content;
        this.dateBarrier = dateBarrier;
        this.fromDate = fromDate;
        this.fromDateLayout = fromDateLayout;
        this.ordiniStatesDropDown = ordiniStatesDropDown;
        this.ordiniStatesLayout = ordiniStatesLayout;
        this.periodContainer = periodContainer;
        this.periodLabel = periodLabel;
        this.toDate = toDate;
        this.toDateLayout = toDateLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
