/*
 * Opens a date picker for the contact's birth date when the field is tapped. An invalid stored
 * date is first replaced in the field by today's date and the field's error is set to an empty
 * string. The field's text then serves as the picker's starting date and as the previous value
 * handed to BirthDateSelectedListener, which is the picker's date-selected listener.
 */
package app.contacts.form.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import app.data.repositories.DateUtils;
import app.ui.binding.ContactBirthDateBinding;
import ca.cards.support.AppUiHelpers;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Date;

public final class BirthDateClickListener implements View.OnClickListener {
    public final AddOrModifyContactFragment fragment;
    public final ContactBirthDateBinding binding;

    public BirthDateClickListener(AddOrModifyContactFragment fragment, ContactBirthDateBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        // An invalid birth date is replaced by today's date before the picker opens
        if (this.fragment.isBirthDateInvalid(this.fragment.getViewModel().getBirthDate())) {
            TextInputLayout birthDate = this.binding.birthDate;
            Intrinsics.checkNotNullExpressionValue(birthDate, "birthDate");
            EditText birthDateText = birthDate.getEditText();
            if (birthDateText != null) {
                OffsetDateTime now = OffsetDateTime.now();
                Intrinsics.checkNotNullExpressionValue(now, "OffsetDateTime.now()");
                birthDateText.setText(DateUtils.toDisplayDate(now));
            }

            birthDate = this.binding.birthDate;
            Intrinsics.checkNotNullExpressionValue(birthDate, "birthDate");
            birthDate.setError("");
        }

        // Reading the text only after the reset above means an invalid date starts the picker at
        // today rather than at the bad value.
        AddOrModifyContactFragment host = this.fragment;
        TextInputLayout dateInput = this.binding.birthDate;
        Intrinsics.checkNotNullExpressionValue(dateInput, "birthDate");
        EditText dateEditText = dateInput.getEditText();
        // With no edit text, String.valueOf gives the text "null", which is passed on as the
        // previous date.
        String previousDate = String.valueOf(dateEditText != null ? dateEditText.getText() : null);
        CDSDatePicker dialog = new CDSDatePicker();
        // No lower limit and the current moment as the upper limit; the start date is the field
        // text parsed with the pattern dd/MM/yyyy.
        dialog.setDateLimits(null, new Date(), AppUiHelpers.toDateOrNull(previousDate, "dd/MM/yyyy"));
        dialog.addCustomValidator(new ArrayList<>(), false, false);
        dialog.setOnDateSelectedListener(new BirthDateSelectedListener(host, previousDate, dateInput));
        FragmentManager parentFragmentManager = host.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        dialog.show(parentFragmentManager);
    }
}
