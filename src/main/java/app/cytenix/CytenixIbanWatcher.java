/*
 * Normalizes and validates the IBAN typed into the form, then writes it into the view model's
 * current cytenix. afterTextChanged upper-cases the field, strips spaces and checks the result
 * with the view model's IBAN validation use case. It then stores a localized error or null in the
 * fragment's iban field. Finally it notifies the view model and refreshes the submit state.
 */
package app.cytenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import java.util.Locale;

import app.ui.binding.CytenixBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Upper-cases the IBAN in place, validates it, records any error and stores it in the current
 * cytenix.
 */
public final class CytenixIbanWatcher implements TextWatcher {
    public final CytenixBinding binding;
    public final CytenixFragment fragment;

    public CytenixIbanWatcher(CytenixFragment cytenixFragment, CytenixBinding cytenixBinding) {
        this.fragment = cytenixFragment;
        this.binding = cytenixBinding;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String valueOf = String.valueOf(editable);
        Locale locale = Locale.ROOT;
        String upperCase = valueOf.toUpperCase(locale);
        // Replacing the Editable calls afterTextChanged again. On that pass the text is already
        // upper-case, so the replace is skipped and the recursion stops; for example "it60 x"
        // becomes "IT60 X" once.
        if (!Intrinsics.areEqual(String.valueOf(editable), upperCase) && editable != null) {
            editable.replace(0, editable.length(), upperCase);
        }
        // Spaces are removed only for validation and storage, and the field keeps them: "IT60
        // X054" is checked and stored as "IT60X054".
        String iban = kotlin.text.StringsKt.replace(upperCase, " ", "", false);
        CytenixFragment cytenixFragment = this.fragment;
        boolean z = true;
        String str = null;
        // The IBAN counts as valid only if the use case accepts it and ibanVisible is true, so
        // while ibanVisible is false every input gets the error.
        if (!cytenixFragment.getViewModel().getIbanValidationUseCase().execute(iban) || !this.fragment.ibanVisible) {
            z = false;
        }
        if (!z) {
            str = this.fragment.getViewModel().localize("cytenix.form.iban.errore.ibannonvalido").toString();
        } else {
            TextInputLayout textInputLayout = this.binding.cytenixIban;
            // Only the valid branch clears the layout's error; the invalid branch just records the
            // message.
            textInputLayout.setErrorEnabled(false);
        }
        // The fragment's iban is its IBAN error: it holds the message, and is null when valid.
        cytenixFragment.iban = str;
        CytenixViewModel viewModel = this.fragment.getViewModel();
        // copy of the current cytenix with only the IBAN replaced
        viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, null, iban, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, -129, 1);
        viewModel.onCytenixUpdated();
        this.fragment.updateSubmitEnabled();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
