/*
 * Handles a day picked in the birth-date picker. The formatted date goes into the input's text
 * field, any error on the input is cleared, and the date goes to the form's view model, so the
 * field and the contact stay in step.
 */
package app.contacts.form.listeners;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import app.data.repositories.DateUtils;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;

/** The day picked for the birth date: shown in the field and kept on the contact. */
public final class BirthDateSelectedListener implements it.torralin.hb3.evmera.views.CDSDatePicker.OnDateSelectedListener {
    public final AddOrModifyContactFragment fragment;
    public final String previousDate;
    public final TextInputLayout dateInput;

    public BirthDateSelectedListener(AddOrModifyContactFragment fragment, String previousDate, TextInputLayout dateInput) {
        this.fragment = fragment;
        this.previousDate = previousDate;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSelected(Date date) {
        // The layout may hold no edit text, but the error is still cleared and the view model
        // still updated.
        EditText text = dateInput.getEditText();
        if (text != null) {
            text.setText(DateUtils.formatDate(date));
        }
        dateInput.setError(null);
        fragment.getViewModel().updateBirthDate(date);
    }
}
