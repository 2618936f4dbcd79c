/*
 * Holds the budget filter screen's views for a fragment that finds them itself and passes them to
 * the public constructor. The class does no lookup and no null check, so each field is exactly
 * what the caller supplied. The fields are final, so a binding never changes after construction,
 * and getRoot returns the ConstraintLayout given as rootView.
 */
package app.ui.binding;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_bilancio_filter (the budget's filter), built by its fragment. The account's
 * field is also read as {@code filterTypeInput}, the period's as {@code periodInput}.
 */
public final class FragmentBilancioFilterBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton applyFilter;
    public final ConstraintLayout buttonBox;
    public final MaterialButton clearFilter;
    public final ScrollView content;
    public final TextInputLayout periodLabel;
    public final TextInputEditText periodValue;
    public final MaterialAutoCompleteTextView relationshipDropDown;
    public final TextInputLayout relationshipLayout;
    public final MaterialAutoCompleteTextView filterTypeInput;
    public final TextInputEditText periodInput;

    public FragmentBilancioFilterBinding(ConstraintLayout rootView, MaterialButton applyFilter, ConstraintLayout buttonBox,
                                         MaterialButton clearFilter, ScrollView content, TextInputLayout periodLabel,
                                         TextInputEditText periodValue, MaterialAutoCompleteTextView relationshipDropDown,
                                         TextInputLayout relationshipLayout) {
        this.rootView = rootView;
        this.applyFilter = applyFilter;
        this.buttonBox = buttonBox;
        this.clearFilter = clearFilter;
        this.content = content;
        this.periodLabel = periodLabel;
        this.periodValue = periodValue;
        this.relationshipDropDown = relationshipDropDown;
        this.relationshipLayout = relationshipLayout;
        // These two assignments make filterTypeInput the same object as relationshipDropDown and
        // periodInput the same object as periodValue. Text set or listeners added through either
        // name act on one widget, and a null argument leaves both names null.
        this.filterTypeInput = relationshipDropDown;
        this.periodInput = periodValue;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
