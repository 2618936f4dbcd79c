/*
 * Shows or hides the sharing-details layout as its checkbox toggles, and on unchecking clears the
 * SMS and email fields so the hidden inputs keep no values.
 */
package app.cytenix;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.CytenixBinding;

public final class CytenixCondivisioneCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CytenixBinding binding;

    public CytenixCondivisioneCheckListener(CytenixBinding cytenixBinding) {
        this.binding = cytenixBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        View dettagliCondivisioneLay = this.binding.dettagliCondivisioneLay;
        // 0 and 8 are View.VISIBLE and View.GONE; GONE also removes the layout's space.
        dettagliCondivisioneLay.setVisibility(z ? 0 : 8);
        // Only unchecking clears the fields, so checking the box again shows them empty.
        if (!z) {
            TextInputLayout cytenixSms = this.binding.cytenixSms;
            EditText editText = cytenixSms.getEditText();
            // getEditText returns null when the TextInputLayout holds no EditText, so each clear
            // is guarded.
            if (editText != null) {
                editText.setText("");
            }
            TextInputLayout cytenixEmail = this.binding.cytenixEmail;
            EditText editText1 = cytenixEmail.getEditText();
            if (editText1 != null) {
                editText1.setText("");
            }
        }
    }
}
