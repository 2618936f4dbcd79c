/*
 * Validates the beneficiary name as the user types and writes it into the view model.
 * afterTextChanged sets the fragment's beneficiary field to a localized required-field message
 * when the text is null or blank, or to null otherwise. It then replaces the beneficiary in
 * currentCytenix, notifies the view model and refreshes the submit state.
 */
package app.cytenix;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import app.ui.binding.CytenixBinding;

/**
 * Checks the beneficiary field on every edit and stores its text in the current cytenix.
 */
public final class CytenixBeneficiarioWatcher implements TextWatcher {
    public final CytenixBinding binding;
    public final CytenixFragment fragment;

    public CytenixBeneficiarioWatcher(CytenixFragment cytenixFragment, CytenixBinding cytenixBinding) {
        this.fragment = cytenixFragment;
        this.binding = cytenixBinding;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        CytenixFragment cytenixFragment = this.fragment;
        String str = null;
        // isBlank treats whitespace-only text as missing, so "   " takes the error branch just
        // like an empty field.
        if (!(editable == null || kotlin.text.StringsKt.isBlank(editable))) {
            TextInputLayout textInputLayout = this.binding.cytenixBeneficiario;
            // Only the valid branch touches the layout, clearing its error; the invalid branch
            // only records the message in the fragment.
            textInputLayout.setErrorEnabled(false);
        } else {
            CytenixFragment cytenixFragment2 = this.fragment;
            str = cytenixFragment2.getViewModel().localize("cytenix.form.intestazione_beneficiario.errore.obbligatorio").toString();
        }
        // beneficiary holds the error message, not the name: it is null whenever the name is
        // present.
        cytenixFragment.beneficiary = str;
        CytenixViewModel viewModel = this.fragment.getViewModel();
        String beneficiario = String.valueOf(editable);
        // copy of the current cytenix with only the beneficiary replaced
        viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, beneficiario, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, -65, 1);
        // The copy is assigned before onCytenixUpdated, and updateSubmitEnabled runs last, after
        // both the error and the cytenix are set.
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
