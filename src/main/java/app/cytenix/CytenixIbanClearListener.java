/*
 * Clear-button handler for the IBAN field: it empties the field's text, then marks the IBAN as not
 * visible on the fragment.
 */
package app.cytenix;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;

import app.ui.binding.CytenixBinding;

public final class CytenixIbanClearListener implements View.OnClickListener {
    public final CytenixBinding binding;
    public final CytenixFragment fragment;

    public CytenixIbanClearListener(CytenixBinding cytenixBinding, CytenixFragment cytenixFragment) {
        this.binding = cytenixBinding;
        this.fragment = cytenixFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextInputLayout textInputLayout = this.binding.cytenixIban;
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // setText fires any TextWatcher attached to the field, and it does so while
            // ibanVisible still has its old value.
            editText.setText("");
        }
        CytenixFragment cytenixFragment = this.fragment;
        cytenixFragment.setIbanVisible(false);
    }
}
